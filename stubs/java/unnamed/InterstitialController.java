// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class InterstitialController {
    public static void report(Context p0, String p1, String p2) {}
}
