package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferWriterImpl extends ByteWriter {

    /**
     * str is handed to ByteWriter unchanged; this subclass adds nothing.
     */
    public ByteBufferWriterImpl(String str) {
        super(str);
    }

    // This type has no content of its own.
    @Override
    public final void writeContent(ByteBuffer byteBuffer) {
    }
}
