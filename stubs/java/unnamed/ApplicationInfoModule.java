// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.pm.ApplicationInfo;

public class ApplicationInfoModule {
    public static AnyProvider create(Provider p0) { return null; }
    public static ApplicationInfo provide(Object p0) { return null; }
}
