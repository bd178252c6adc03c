// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CacheComponentListenerFactory {
    public static AnyProvider create(AdEventBus p0, Provider p1) { return null; }
}
