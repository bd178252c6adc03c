package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbg;

import java.util.concurrent.Executor;

/**
 * Builds a new AdSignalService on every get(), taking each dependency from its provider at that
 * moment.
 */
public final class AdSignalServiceFactory implements ComponentFactory {
    public final ComponentProvider<Context> contextProvider;
    public final ComponentProvider<zzbbg> settingsProvider;
    public final ComponentProvider<AdConfig2> configProvider;
    public final ComponentProvider<Executor> executorProvider;
    public final ComponentProvider<SignalFetcher> signalProvider;
    public final ComponentProvider<SignalCache> cacheProvider;

    public AdSignalServiceFactory(
            ComponentProvider<Context> contextProvider,
            ComponentProvider<zzbbg> settingsProvider,
            ComponentProvider<AdConfig2> configProvider,
            ComponentProvider<Executor> executorProvider,
            ComponentProvider<SignalFetcher> signalProvider,
            ComponentProvider<SignalCache> cacheProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.signalProvider = signalProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the AdSignalService constructor: context, zzbbg, config,
        // executor, fetcher, cache.
        return new AdSignalService(
                contextProvider.get(),
                settingsProvider.get(),
                configProvider.get(),
                executorProvider.get(),
                signalProvider.get(),
                cacheProvider.get());
    }

}
