// Stand-in: obfuscated ConcurrentWeakIdentityHashMap of the desugar runtime, member called by unnamed/SuppressingThrowableStrategy.java only.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class e44 {
    public final Map<Throwable, List<Throwable>> map = new WeakHashMap<>();

    public synchronized List<Throwable> a(Throwable throwable, boolean createIfAbsent) {
        List<Throwable> list = map.get(throwable);
        if (list == null && createIfAbsent) {
            list = new ArrayList<>();
            map.put(throwable, list);
        }
        return list;
    }
}
