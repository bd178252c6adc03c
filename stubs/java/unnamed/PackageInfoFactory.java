// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PackageInfoFactory {
    public static AnyProvider create(Provider p0, ApplicationInfoFactory p1) { return null; }
}
