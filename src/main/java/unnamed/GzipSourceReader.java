/*
 * Inflates raw deflate data in place. readInto moves a buffer's compressed bytes into an internal
 * buffer, then writes the inflated bytes back into that same buffer. The inflater is created in
 * raw mode, without the zlib header, and is reused across calls. It keeps its history unless the
 * nowrap flag asks for a reset before each message.
 */
package unnamed;

import okio.InflaterSource;
import okio.BufferedSource;
import okio.Buffer;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

public final class GzipSourceReader implements Closeable {
    public final Buffer buffer = new Buffer();
    public final Inflater inflater;
    public final InflaterSource inflaterSource;
    public final boolean nowrap;

    public GzipSourceReader(boolean nowrap) {
        this.nowrap = nowrap;
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        this.inflaterSource = new InflaterSource((BufferedSource) this.buffer, inflater);
    }

    public final void readInto(Buffer sink) throws IOException {
        boolean isEmpty = true;
        if (this.buffer.size() != 0) {
            isEmpty = false;
        }
        // Input is accepted only while the internal buffer is empty; otherwise the
        // IllegalArgumentException below is thrown.
        if (isEmpty) {
            if (this.nowrap) {
                this.inflater.reset();
            }
            this.buffer.writeAll(sink);
            // The four bytes of the int 65535 are appended after the data and counted in the
            // target below, so the loop ends only once they are consumed too.
            this.buffer.writeInt(65535);
            // Target total of bytes consumed: for example, 100 already read plus 30 data bytes and
            // 4 appended bytes gives 134.
            long bytesRead = this.inflater.getBytesRead() + this.buffer.size();
            do {
                this.inflaterSource.read(sink, Long.MAX_VALUE);
            } while (this.inflater.getBytesRead() < bytesRead);
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public void close() throws IOException {
        this.inflaterSource.close();
    }
}
