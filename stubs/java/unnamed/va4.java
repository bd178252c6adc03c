// Stand-in: obfuscated Guava ImmutableMap of the bundled Guava copy, member called by unnamed/hb4.java only.
package unnamed;

import java.util.AbstractMap;

public abstract class va4<K, V> extends AbstractMap<K, V> {
}
