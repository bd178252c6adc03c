// Stand-in: ByteString of the bundled measurement protobuf-lite copy (renamed), only named by unnamed/UnknownFieldSchema.java and UnknownFieldSetLite.java.
package unnamed;

public abstract class ByteString {
}
