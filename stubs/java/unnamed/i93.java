// Stand-in: obfuscated ByteString.ByteIterator of the bundled protobuf-lite copy, returned by unnamed/RopeByteString.java's k().
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class i93 implements Iterator<Byte> {
    public final e93 source;
    public int position;

    public i93(e93 source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return position < source.size();
    }

    @Override
    public Byte next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return source.u(position++);
    }
}
