// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ContextStateSignalSourceModule {
    public static AnyProvider create(Object p0, Provider p1) { return null; }
    public static SignalSource provide(Object p0, Context p1) { return null; }
}
