// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class EventDispatcherFactory {
    public static AnyProvider create(Provider p0, ProviderSetFactory p1, Object p2) { return null; }
}
