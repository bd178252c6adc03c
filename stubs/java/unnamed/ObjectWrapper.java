// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ObjectWrapper {
    public static Object unwrap(AdEventData p0) { return null; }
    public static Object wrap(Context p0) { return null; }
}
