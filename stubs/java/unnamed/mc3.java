// Stand-in: obfuscated byte iterator of the bundled protobuf-lite's RopeByteString, made by unnamed/RopeByteString.java.
package unnamed;

public class mc3 extends i93 {
    public mc3(RopeByteString rope) {
        super(rope);
    }
}
