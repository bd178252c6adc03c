// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class PackageContext {
    public PackageContext(Context p0, Object p1, Object p2, Object p3) {
    }
    public PackageContext(PackageResolver p0, PackageConfig p1, PackageConfigStore p2, Object p3) {
    }
}
