// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PackageService {
    public void sendPackageName(Object p0, String p1, String p2) {}
}
