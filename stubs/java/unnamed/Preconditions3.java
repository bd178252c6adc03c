// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class Preconditions3 {
    public static <T> T checkNotNull(T p0) { return p0; }
    public static <T> T checkNotNull(T p0, String p1) { return p0; }
    public static void checkRequirement(Context p0, Class p1) {}
}
