/*
 * Feeds a fixed window of a file channel into message digests. The window starts at a base offset
 * and spans a fixed length. updateDigests maps the requested range, relative to that base,
 * read-only and feeds the same bytes to each digest; size reports the window length.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class ChannelDigestSource implements DigestSource {

    public final FileChannel channel;
    public final long length;
    public final long offset;

    public ChannelDigestSource(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int length) throws
            IOException {
        MappedByteBuffer mappedByteBuffer = channel
                .map(FileChannel.MapMode.READ_ONLY, this.offset + offset, length);
        mappedByteBuffer.load();
        for (MessageDigest digest: digests) {
            ((Buffer) mappedByteBuffer).position(0);
            digest.update(mappedByteBuffer);
        }
    }

    @Override
    public final long size() {
        return length;
    }
}
