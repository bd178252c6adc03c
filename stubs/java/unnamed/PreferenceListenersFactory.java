// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PreferenceListenersFactory {
    public static AnyProvider create(ListenerModule p0, Object p1, Provider p2) { return null; }
}
