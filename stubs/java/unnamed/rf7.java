// Stand-in: obfuscated okio Buffer of the bundled OkHttp 4 / Okio 2 (its member names differ from the served Okio 1), members called by unnamed/WebSocketWriter.java only.
package unnamed;

import java.io.ByteArrayOutputStream;

public class rf7 {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public long size() {
        return bytes.size();
    }

    public rf7 y0(int b) {
        bytes.write(b);
        return this;
    }

    public rf7 K0(int s) {
        bytes.write((s >>> 8) & 255);
        bytes.write(s & 255);
        return this;
    }

    public rf7 H0(long v) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            bytes.write((int) (v >>> shift) & 255);
        }
        return this;
    }

    public rf7 u0(byte[] source) {
        bytes.write(source, 0, source.length);
        return this;
    }

    public rf7 o0(uf7 byteString) {
        return u0(byteString.data);
    }

    public uf7 i0() {
        uf7 result = new uf7(bytes.toByteArray());
        bytes.reset();
        return result;
    }

    public void d0(rf7 source, long byteCount) {
        byte[] all = source.bytes.toByteArray();
        int n = (int) Math.min(byteCount, all.length);
        bytes.write(all, 0, n);
        source.bytes.reset();
        source.bytes.write(all, n, all.length - n);
    }

    public a S(a cursor) {
        cursor.buffer = this;
        return cursor;
    }

    public static final class a implements java.io.Closeable {
        public rf7 buffer;
        public long offset = -1;

        public int e(long offset) {
            this.offset = offset;
            return 0;
        }

        @Override
        public void close() {
            buffer = null;
            offset = -1;
        }
    }
}
