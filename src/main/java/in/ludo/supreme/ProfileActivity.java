/*
 * Profile screen with no members; all behavior comes from its superclass.
 */
package in.ludo.supreme;

import unnamed.ProfileActivity2;

public class ProfileActivity extends ProfileActivity2 {
}
