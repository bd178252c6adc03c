// Stand-in: protobuf-lite's Writer.FieldOrder of the bundled measurement copy (renamed), read by unnamed/UnknownFieldSetLite.java.
package unnamed;

public final class MessageConstants {
    public enum FieldOrder {
        ASCENDING,
        DESCENDING
    }
}
