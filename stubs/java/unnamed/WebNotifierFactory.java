// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WebNotifierFactory {
    public static Object create(Provider p0, ProviderSetFactory p1, Provider p2) { return null; }
}
