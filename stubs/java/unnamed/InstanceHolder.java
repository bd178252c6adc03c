// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class InstanceHolder {
    public static AnyProvider of(Context p0) { return null; }
    public static AnyProvider ofNullable(String p0) { return null; }
}
