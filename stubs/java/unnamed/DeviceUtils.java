// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class DeviceUtils {
    public static boolean hasNetwork(Context p0) { return false; }
}
