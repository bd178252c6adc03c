// Stand-in: protobuf-lite's Writer of the bundled measurement copy (renamed), members called by unnamed/UnknownFieldSetLite.java only.
package unnamed;

import java.io.IOException;

public interface Writer {
    MessageConstants.FieldOrder fieldOrder();

    void writeUInt64(int fieldNumber, long value) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeBytes(int fieldNumber, ByteString value) throws IOException;

    void writeStartGroup(int fieldNumber) throws IOException;

    void writeEndGroup(int fieldNumber) throws IOException;

    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;
}
