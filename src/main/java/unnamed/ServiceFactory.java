/*
 * Provider that builds a new x42 on every get() call. It draws one value from each of six injected
 * qf3 providers and passes them in constructor order: app config, context, executor, signal cache,
 * ad config and mapper.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements if3 {
    public final qf3<pa1> appConfigProvider;
    public final qf3<Executor> executorProvider;
    public final qf3<Mapper<AdRequestInfo, ev0>> loggerProvider;
    public final qf3<Context> contextProvider;
    public final qf3<SignalCache> storageProvider;
    public final qf3<AdConfig2> sessionProvider;


    public ServiceFactory(qf3<pa1> appConfigProvider, qf3<Context> contextProvider, qf3<Executor> executorProvider, qf3<SignalCache> storageProvider, qf3<AdConfig2> sessionProvider, qf3<Mapper<AdRequestInfo, ev0>> loggerProvider) {
        this.appConfigProvider = appConfigProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call asks every provider again, so any sharing of instances
        // depends on those providers.
        return new x42(this.appConfigProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.storageProvider.get(), this.sessionProvider.get(), this.loggerProvider.get());
    }
}
