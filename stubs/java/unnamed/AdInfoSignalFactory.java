// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdInfoSignalFactory {
    public static AnyProvider create(Object p0, Object p1, Provider p2, Object p3, Provider p4, Provider p5, Provider p6) { return null; }
}
