// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class PackageResolver {
    public final Context context;
    public PackageResolver(Context context) { this.context = context; }
    public static PackageResolver of(Context p0) { return new PackageResolver(p0); }
    /** Throws when the package is not installed. */
    public void verify(String p0) throws android.content.pm.PackageManager.NameNotFoundException { context.getPackageManager().getApplicationInfo(p0, 0); }
}
