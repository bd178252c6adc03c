/*
 * A read-only set of map entries built over the va4 map c, with its size held in e. Membership is
 * checked by looking the key up in c. Copying and iteration both delegate to k(). The static m and
 * n methods give outside access to the size and the array.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class hb4<K, V> extends za4<Map.Entry<K, V>> {
    public final transient va4<K, V> c;
    /**
     * Holds the array passed as keysAndValues.
     */
    public final transient Object[] d;
    public final transient int e;

    public hb4(va4<K, V> map, Object[] keysAndValues, int keyOffset, int size) {
        this.c = map;
        this.d = keysAndValues;
        this.e = size;
    }

    public static int m(hb4 set) {
        return set.e;
    }

    public static Object[] n(hb4 set) {
        return set.d;
    }

    @Override
    public final int c(Object[] dst, int offset) {
        return k().c(dst, offset);
    }

    @Override
    public final boolean contains(Object obj) {
        // True only for a Map.Entry with a non-null value that equals c.get(key). For example, an
        // entry whose value is null is never contained, even if c maps its key.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.c.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final mb4<Map.Entry<K, V>> d() {
        return (mb4<Map.Entry<K, V>>) k().iterator();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return d();
    }

    @Override
    public final pa4<Map.Entry<K, V>> l() {
        return new gb4(this);
    }

    /**
     * Returns the size given to the constructor, without counting entries.
     */
    @Override
    public final int size() {
        return this.e;
    }
}
