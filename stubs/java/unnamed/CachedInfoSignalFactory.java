// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CachedInfoSignalFactory {
    public static AnyProvider create(Provider p0, Object p1, Provider p2, Provider p3, Provider p4) { return null; }
}
