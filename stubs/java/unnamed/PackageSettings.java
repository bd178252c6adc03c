// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class PackageSettings {
    public void configure(Context p0, String p1, boolean p2) {}
}
