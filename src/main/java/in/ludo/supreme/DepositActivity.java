/*
 * Deposit screen that adds nothing to its base class; its two-argument onCreate only forwards to
 * the superclass.
 */
package in.ludo.supreme;

import android.os.Bundle;
import android.os.PersistableBundle;

import unnamed.BaseDepositActivity;

public final class DepositActivity extends BaseDepositActivity {
    @Override // android.app.Activity
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
    }
}
