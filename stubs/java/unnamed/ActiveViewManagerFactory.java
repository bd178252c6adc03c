// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActiveViewManagerFactory {
    public static AnyProvider create(Object p0, Provider p1, Object p2, Provider p3, Provider p4, Object p5, Provider p6, Object p7, Object p8, Object p9) { return null; }
}
