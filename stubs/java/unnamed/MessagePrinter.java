// Stand-in: protobuf-lite's MessageLiteToString of the bundled measurement copy (renamed), member called by unnamed/UnknownFieldSetLite.java only.
package unnamed;

public final class MessagePrinter {
    public static void printField(StringBuilder buffer, int indent, String name, Object object) {
        for (int i = 0; i < indent; i++) {
            buffer.append(' ');
        }
        buffer.append(name).append(": ").append(object).append('\n');
    }
}
