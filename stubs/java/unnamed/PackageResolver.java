// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class PackageResolver {
    public static PackageResolver of(Context p0) { return null; }
    public void verify(String p0) {}
}
