// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ListenerFactorySignalSet {
    public static Object provide(ListenerFactory p0, Object p1, Object p2) { return null; }
}
