/*
 * Encodes WebSocket frames as laid out in RFC 6455 and writes them to sink. writeFrame builds
 * control frames (close, ping, pong) whose payloads are at most 125 bytes. writeMessageFrame
 * stages a data message in messageBuffer, may compress it with a lazily created deflater, and
 * picks the 7-, 16- or 64-bit length form. In client mode each frame gets a fresh random 4-byte
 * mask key. After writeClose, both frame methods throw IOException. close() only releases the
 * deflater.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Random;

public final class WebSocketWriter implements Closeable {
    public final rf7.a maskCursor;
    /**
     * Null on a server. In client mode its bytes are replaced with new random ones before each
     * frame.
     */
    public final byte[] maskKey;
    public final rf7 messageBuffer;
    public final boolean noContextTakeover;
    public final boolean perMessageDeflate;
    public final sf7 sink;
    public cf7 deflater;
    /**
     * Set by writeClose even when its write fails. close() does not set it.
     */
    public boolean closed;
    public final rf7 frameBuffer;
    /**
     * Messages smaller than this many bytes go out uncompressed even when perMessageDeflate is on.
     */
    public final long minimumDeflateSize;
    public final Random random;
    public final boolean isClient;

    public WebSocketWriter(boolean isClient, sf7 sink, Random random, boolean perMessageDeflate, boolean noContextTakeover, long minimumDeflateSize) {
        this.isClient = isClient;
        this.sink = sink;
        this.random = random;
        this.perMessageDeflate = perMessageDeflate;
        this.noContextTakeover = noContextTakeover;
        this.minimumDeflateSize = minimumDeflateSize;
        this.messageBuffer = new rf7();
        this.frameBuffer = this.sink.c();
        // Only clients mask their frames.
        byte[] key = this.isClient ? new byte[4] : null;
        this.maskKey = key;
        rf7.a cursor = this.isClient ? new rf7.a() : null;
        this.maskCursor = cursor;
    }

    /**
     * When code is 0 and payload is null, the frame carries uf7.d. Otherwise the body is the code
     * followed by the payload, so code 0 with a payload still writes 0 first.
     */
    public final void writeClose(int code, uf7 payload) throws IOException {
        uf7 body = uf7.d;
        if (!(code == 0 && payload == null)) {
            if (code != 0) {
                // Called only for nonzero codes. Anything it throws stops the call before a frame
                // is written and before closed is set.
                hf7.a.c(code);
            }
            rf7 buffer = new rf7();
            buffer.K0(code);
            if (payload != null) {
                buffer.o0(payload);
            }
            body = buffer.i0();
        }
        try {
            writeFrame(8, body);
        } finally {
            // Placed in finally so the writer counts as closed even if writing the close frame
            // threw.
            closed = true;
        }
    }

    public final void writeFrame(int opcode, uf7 payload) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        int size = payload.t();
        // Control frames cannot exceed 125 bytes, so their length always fits the 7-bit field and
        // never needs the extended forms.
        if (!(size <= 125L)) {
            throw new IllegalArgumentException("Payload size must be less than or equal to 125".toString());
        }
        // 128 is the FIN bit, since control frames are never fragmented. For example, ping opcode
        // 9 becomes 137.
        this.frameBuffer.y0(opcode | 128);
        if (this.isClient) {
            // Sets the mask bit for client frames. For example, a 20-byte ping gives 148.
            this.frameBuffer.y0(size | 128);
            this.random.nextBytes(this.maskKey);
            this.frameBuffer.u0(this.maskKey);
            if (size > 0) {
                // Recorded before the payload is appended, so the cursor starts at the payload's
                // first byte rather than at the header or key.
                long maskStart = this.frameBuffer.size();
                this.frameBuffer.o0(payload);
                this.frameBuffer.S(this.maskCursor);
                this.maskCursor.e(maskStart);
                hf7.a.b(this.maskCursor, this.maskKey);
                this.maskCursor.close();
            }
        } else {
            // Servers send the plain length, with no mask bit and no key.
            this.frameBuffer.y0(size);
            this.frameBuffer.o0(payload);
        }
        this.sink.flush();
    }

    @Override
    public void close() {
        // Only the deflater is released here. The sink is not closed, and the closed flag is left
        // as it is.
        try {
            cf7 messageDeflater = this.deflater;
            if (messageDeflater != null) {
                messageDeflater.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void writeMessageFrame(int opcode, uf7 data) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // messageBuffer holds only this message's payload, which is why masking below starts at
        // offset 0.
        this.messageBuffer.o0(data);
        int maskBit = 128;
        int firstByte = opcode | 128;
        // The threshold is checked against the uncompressed size. With a threshold of 1024, for
        // example, a 1000-byte message goes out as is.
        if (this.perMessageDeflate && ((long) data.t() >= this.minimumDeflateSize)) {
            cf7 messageDeflater = this.deflater;
            // Created on the first compressed message and reused afterwards, so noContextTakeover
            // is read only at that point.
            if (messageDeflater == null) {
                messageDeflater = new cf7(this.noContextTakeover);
                this.deflater = messageDeflater;
            }
            messageDeflater.a(this.messageBuffer);
            // 64 is the RSV1 bit that marks a compressed message. A compressed text frame (opcode
            // 1) therefore starts with 193.
            firstByte |= 64;
        }
        // Read after compression, so the header states the number of bytes actually sent.
        long size = this.messageBuffer.size();
        this.frameBuffer.y0(firstByte);
        if (!this.isClient) {
            maskBit = 0;
        }
        // Payload length uses 7 bits, then a 16-bit or 64-bit extended length.
        if (size <= 125) {
            // For example, a 100-byte client message gives 228, and a server message of the same
            // size gives 100.
            this.frameBuffer.y0((int) size | maskBit);
        }
        else if (size <= 65535) {
            // For example, a 300-byte message writes 126 (254 for a client), then 300 as the
            // 16-bit extended length.
            this.frameBuffer.y0(maskBit | 126);
            this.frameBuffer.K0((int) size);
        }
        else {
            // Above 65535 bytes, for example 70000, 127 is followed by the 64-bit length.
            this.frameBuffer.y0(maskBit | 127);
            this.frameBuffer.H0(size);
        }
        if (this.isClient) {
            this.random.nextBytes(this.maskKey);
            this.frameBuffer.u0(this.maskKey);
            if (size > 0) {
                this.messageBuffer.S(this.maskCursor);
                // Offset 0 is used because messageBuffer holds nothing but the payload, which
                // keeps the header and key unmasked.
                this.maskCursor.e(0L);
                hf7.a.b(this.maskCursor, this.maskKey);
                this.maskCursor.close();
            }
        }
        this.frameBuffer.d0(this.messageBuffer, size);
        this.sink.k();
    }

    public final void writePing(uf7 payload) throws IOException {
        writeFrame(9, payload);
    }

    public final void writePong(uf7 payload) throws IOException {
        writeFrame(10, payload);
    }

    // Rethrows a checked exception without declaring it on close().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
