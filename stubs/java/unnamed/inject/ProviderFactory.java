// Stand-in: the ads SDK's factory interface; CreatorFactory calls it ProviderFactory, a name its own
// unnamed/ProviderFactory.java already holds, so it lives here and its user imports it.
package unnamed.inject;

import unnamed.Provider;

public interface ProviderFactory<T> extends Provider<T> {
}
