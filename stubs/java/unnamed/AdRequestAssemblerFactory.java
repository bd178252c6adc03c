// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdRequestAssemblerFactory {
    public static AnyProvider create(Provider p0, Object p1, Provider p2, Provider p3, Object p4, Provider p5, Provider p6, Provider p7, Provider p8, Provider p9) { return null; }
}
