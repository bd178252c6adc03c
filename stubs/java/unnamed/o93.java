// Stand-in: obfuscated CodedInputStream of the bundled protobuf-lite copy, only returned by unnamed/RopeByteString.java's n().
package unnamed;

public class o93 {
}
