// Stand-in: the ads SDK's ad-loader provider; AppComponent2 calls it AdLoaderFactory, a name
// unnamed/AdLoaderFactory.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.AnyProvider;
import unnamed.Provider;

public class AdLoaderFactory implements AnyProvider {
    public AdLoaderFactory(Provider executorProvider, Object backgroundExecutor, Provider cacheProvider, Provider settingsProvider) {
    }

    public Object get() { return null; }
}
