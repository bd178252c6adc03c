// Stand-in: obfuscated Guava UnmodifiableIterator of the bundled Guava copy, returned by unnamed/hb4.java.
package unnamed;

import java.util.Iterator;

public abstract class mb4<E> implements Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
