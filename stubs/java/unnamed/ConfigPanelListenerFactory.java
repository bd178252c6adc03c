// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ConfigPanelListenerFactory {
    public static AnyProvider create(Object p0, Object p1) { return null; }
}
