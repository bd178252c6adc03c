// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdClientFactory {
    public AdClientFactory(Provider p0) {
    }
    public static AnyProvider create(Object p0) { return null; }
}
