// Stand-in: mp4parser's AbstractBox (renamed; the bundled mp4parser is not served here), extended by unnamed/ByteBufferSkipper.java and ByteBufferWriterImpl.java.
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteWriter {
    public final String type;

    public ByteWriter(String type) {
        this.type = type;
    }

    public void parseContent(ByteBuffer content) {
    }

    public void writeContent(ByteBuffer byteBuffer) {
    }
}
