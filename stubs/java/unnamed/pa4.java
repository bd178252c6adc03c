// Stand-in: obfuscated Guava ImmutableCollection of the bundled Guava copy (c = copyIntoArray, d = iterator, i = isPartialView, k = asList, l = createAsList), used by unnamed/hb4.java.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class pa4<E> extends AbstractCollection<E> {
    public int c(Object[] dst, int offset) {
        for (E e : this) {
            dst[offset++] = e;
        }
        return offset;
    }

    public abstract mb4<E> d();

    public boolean i() {
        return false;
    }

    @Override
    public Iterator<E> iterator() {
        return d();
    }
}
