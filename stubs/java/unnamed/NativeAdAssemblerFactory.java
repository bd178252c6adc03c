// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeAdAssemblerFactory {
    public NativeAdAssemblerFactory(Object p0, Object p1, Provider p2, Provider p3, Provider p4, Object p5, Provider p6, Provider p7, Provider p8, Object p9, Object p10, Provider p11, Provider p12, Object p13, Provider p14, Object p15) {
    }
}
