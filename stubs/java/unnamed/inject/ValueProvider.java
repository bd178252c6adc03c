// Stand-in: the ads SDK's provider interface; the first commit calls it ValueProvider, a name its own
// unnamed/ValueProvider.java already holds, so it lives here and its users import it.
package unnamed.inject;

import unnamed.Provider;

public interface ValueProvider<T> extends Provider<T> {
}
