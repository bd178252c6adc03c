// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdBridgeFactory {
    public AdBridgeFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, Object p5, Provider p6, Provider p7, Provider p8, Provider p9) {
    }
}
