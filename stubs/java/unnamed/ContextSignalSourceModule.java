// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ContextSignalSourceModule {
    public static AnyProvider create(Provider p0, Object p1) { return null; }
    public static SignalSource provide(Context p0, Object p1) { return null; }
}
