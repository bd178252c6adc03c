// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdMetadataListenerFactory {
    public static Object provide(SessionModule p0, Object p1) { return null; }
}
