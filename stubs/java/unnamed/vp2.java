// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Bundle;

public class vp2 {
    public static Bundle a(Bundle p0, String p1) { return null; }
}
