// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ContextStateSignalSourceModule {
    public static AnyProvider create(Object p0, Provider p1) { return null; }
    public static Object provide(Object p0, Context p1) { return null; }
}
