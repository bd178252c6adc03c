// Stand-in: obfuscated LeafByteString (here over a plain byte array) of the bundled protobuf-lite copy, used by unnamed/RopeByteString.java.
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class k93 extends e93 {
    public final byte[] bytes;

    public k93(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean H(e93 other, int offset, int length) {
        for (int i = 0; i < length; i++) {
            if (bytes[i] != other.u(offset + i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte t(int index) {
        return bytes[index];
    }

    @Override
    public byte u(int index) {
        return bytes[index];
    }

    @Override
    public void j(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public e93 G(int beginIndex, int endIndex) {
        int length = A(beginIndex, endIndex, size());
        byte[] part = new byte[length];
        System.arraycopy(bytes, beginIndex, part, 0, length);
        return new k93(part);
    }

    @Override
    public String f(Charset charset) {
        return new String(bytes, charset);
    }

    @Override
    public void g(b93 output) throws IOException {
        output.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean m() {
        return true;
    }

    @Override
    public o93 n() {
        return new o93();
    }

    @Override
    public int y(int partialState, int offset, int length) {
        return partialState;
    }

    @Override
    public int w(int partialHash, int offset, int length) {
        int h = partialHash;
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    @Override
    public int q() {
        return 0;
    }

    @Override
    public boolean r() {
        return true;
    }
}
