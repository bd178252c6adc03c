/*
 * Factory that builds a PackageInfoSignalSource from four providers, an event source, ad config,
 * package info and client info, resolving each provider on every get() call and passing the values
 * in constructor order.
 */
package unnamed;

import android.content.pm.PackageInfo;

public final class PackageInfoProviderFactory implements Factory {
    public final Provider<EventSource> eventSourceProvider;
    public final Provider<AdConfig2> adConfigProvider;
    public final Provider<PackageInfo> packageInfoProvider;
    public final Provider<ClientInfo> clientInfoProvider;

    public PackageInfoProviderFactory(Provider<EventSource> eventSourceProvider, Provider<AdConfig2> adConfigProvider, Provider<PackageInfo> packageInfoProvider, Provider<ClientInfo> clientInfoProvider) {
        this.eventSourceProvider = eventSourceProvider;
        this.adConfigProvider = adConfigProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.clientInfoProvider = clientInfoProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the PackageInfoSignalSource constructor; each call resolves
        // all four providers again and returns a new instance.
        return new PackageInfoSignalSource(
                eventSourceProvider.get(),
                adConfigProvider.get(),
                packageInfoProvider.get(),
                clientInfoProvider.get()
        );
    }
}
