// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AppInfoModule {
    public static AnyProvider provide(Object p0) { return null; }
}
