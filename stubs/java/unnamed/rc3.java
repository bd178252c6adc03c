// Stand-in: obfuscated piece source of the bundled protobuf-lite's RopeByteString, made by unnamed/RopeByteString.java's n().
package unnamed;

public class rc3 {
    public final RopeByteString rope;

    public rc3(RopeByteString rope) {
        this.rope = rope;
    }
}
