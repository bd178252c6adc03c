// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PackageConfigStore {
    public PackageConfigStore(Object p0, PackageConfig p1) {
    }
}
