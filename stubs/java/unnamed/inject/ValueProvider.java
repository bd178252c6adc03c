// Stand-in: the ads SDK's provider interface; the first commit calls it ValueProvider, a name its own
// unnamed/ValueProvider.java already holds, so it lives here and its users import it.
package unnamed.inject;

import unnamed.Provider;
import unnamed.ViewabilityListener;

public interface ValueProvider<T> extends Provider<T> {
    static ViewabilityListener create(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11) { return null; }
}
