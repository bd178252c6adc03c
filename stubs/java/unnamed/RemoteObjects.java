// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class RemoteObjects {
    public static Object wrap(Context p0) { return null; }
}
