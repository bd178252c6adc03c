// Stand-in: obfuscated Guava RegularImmutableMap.EntrySet's list view of the bundled Guava copy (entries as a list), made by unnamed/hb4.java.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

public class gb4<K, V> extends pa4<Map.Entry<K, V>> {
    public final hb4<K, V> set;

    public gb4(hb4<K, V> set) {
        this.set = set;
    }

    public Map.Entry<K, V> get(int index) {
        Object[] kv = hb4.n(set);
        return new AbstractMap.SimpleImmutableEntry<>((K) kv[2 * index], (V) kv[2 * index + 1]);
    }

    @Override
    public int size() {
        return hb4.m(set);
    }

    @Override
    public mb4<Map.Entry<K, V>> d() {
        return new mb4<Map.Entry<K, V>>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public Map.Entry<K, V> next() {
                return get(index++);
            }
        };
    }
}
