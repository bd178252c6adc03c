// Stand-in: obfuscated RopeByteString.Balancer of the bundled protobuf-lite copy, called by unnamed/RopeByteString.java.
package unnamed;

public class pc3 {
    public pc3(Object marker) {
    }

    public static e93 a(pc3 balancer, e93 left, e93 right) {
        return new RopeByteString(left, right);
    }
}
