// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.pm.ApplicationInfo;

public class PackageSignalSourceModule {
    public static AnyProvider create(Provider p0, Provider p1) { return null; }
    public static SignalSource provide(ApplicationInfo p0, Object p1) { return null; }
}
