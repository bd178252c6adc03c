// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PackageInfoModule {
    public static Object create(Provider p0, ApplicationInfoModule p1) { return null; }
}
