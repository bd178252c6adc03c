// Stand-in: the ads SDK's signal-loader provider; AdsDependencyGraph calls it SignalLoaderFactory, a
// name unnamed/SignalLoaderFactory.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.AnyProvider;
import unnamed.Provider;

public class SignalLoaderFactory implements AnyProvider {
    public SignalLoaderFactory(Object webViewFactoryModule, Provider contextProvider, Provider versionInfoProvider) {
    }

    public Object get() { return null; }
}
