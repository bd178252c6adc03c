// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdBridgeFactory {
    public AdBridgeFactory(InstanceProvider p0, InstanceProvider p1, InstanceProvider p2, InstanceProvider p3, InstanceProvider p4, Object p5, InstanceProvider p6, InstanceProvider p7, InstanceProvider p8, InstanceProvider p9) {
    }
}
