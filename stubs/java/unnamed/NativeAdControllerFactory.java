// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeAdControllerFactory {
    public static AnyProvider create(Provider p0, Object p1, Provider p2, Provider p3, Provider p4, Provider p5, Object p6, Provider p7, Provider p8, Provider p9, Provider p10, Provider p11, Provider p12, Object p13, Object p14, Object p15, Provider p16, Provider p17) { return null; }
}
