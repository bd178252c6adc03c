// Stand-in: obfuscated ByteString of the bundled protobuf-lite copy, members called by unnamed/RopeByteString.java and StringListView.java only.
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class e93 implements Iterable<Byte> {
    public static final e93 b = new k93(new byte[0]);

    public int hash;

    public abstract int size();

    public abstract byte t(int index);

    public abstract byte u(int index);

    public abstract void j(byte[] target, int sourceOffset, int targetOffset, int numberToCopy);

    public abstract e93 G(int beginIndex, int endIndex);

    public abstract String f(Charset charset);

    public abstract void g(b93 output) throws IOException;

    public abstract boolean m();

    public abstract o93 n();

    public abstract int w(int partialHash, int offset, int length);

    public abstract int y(int partialState, int offset, int length);

    public abstract int q();

    public abstract boolean r();

    public i93 k() {
        return new i93(this);
    }

    @Override
    public Iterator iterator() {
        return k();
    }

    public static e93 F(byte[] bytes) {
        return new k93(bytes.clone());
    }

    public final void h(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        A(sourceOffset, sourceOffset + numberToCopy, size());
        A(targetOffset, targetOffset + numberToCopy, target.length);
        if (numberToCopy > 0) {
            j(target, sourceOffset, targetOffset, numberToCopy);
        }
    }

    public final byte[] c() {
        int size = size();
        byte[] result = new byte[size];
        j(result, 0, 0, size);
        return result;
    }

    public final int s() {
        return hash;
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = w(size, 0, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    public static void i(int index, int size) {
        if (((size - (index + 1)) | index) < 0) {
            throw new ArrayIndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
    }

    public static int A(int startIndex, int endIndex, int size) {
        int length = endIndex - startIndex;
        if ((startIndex | endIndex | length | (size - endIndex)) < 0) {
            throw new IndexOutOfBoundsException("Beginning index: " + startIndex + ", End index: " + endIndex + ", Size: " + size);
        }
        return length;
    }
}
