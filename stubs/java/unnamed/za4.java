// Stand-in: obfuscated Guava ImmutableSet of the bundled Guava copy, extended by unnamed/hb4.java.
package unnamed;

import java.util.Set;

public abstract class za4<E> extends pa4<E> implements Set<E> {
    public transient pa4<E> asList;

    public pa4<E> k() {
        pa4<E> list = asList;
        if (list == null) {
            list = l();
            asList = list;
        }
        return list;
    }

    public pa4<E> l() {
        throw new UnsupportedOperationException();
    }
}
