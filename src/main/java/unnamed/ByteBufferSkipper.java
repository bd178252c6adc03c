package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Consumes the rest of any buffer by moving position to its limit, since position plus remaining
 * equals limit.
 */
public final class ByteBufferSkipper extends ByteWriter {
    public ByteBufferSkipper(String name) {
        super(name);
    }

    // Skips over all remaining content of the buffer
    @Override
    public final void parseContent(ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).position(byteBuffer.position() + byteBuffer.remaining());
    }
}
