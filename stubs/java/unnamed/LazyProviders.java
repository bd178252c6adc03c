// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class LazyProviders {
    public static Future lazy(Provider p0) { return null; }
}
