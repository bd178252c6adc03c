// Stand-in: obfuscated CodedInputStream over buffers of the bundled protobuf-lite copy, made by unnamed/RopeByteString.java's n().
package unnamed;

public class s93 extends o93 {
    public final rc3 source;
    public final int bufferSize;

    public s93(rc3 source, int bufferSize, Object marker) {
        this.source = source;
        this.bufferSize = bufferSize;
    }
}
