/*
 * Factory that keeps five providers and, on every get, builds a fresh j81 from their current
 * values. Nothing is cached, so each call yields a new object. create is a static equivalent of
 * the constructor.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

public final class DependencyFactory implements if3 {
    public final qf3<ji0> baseProvider;
    public final qf3<g81> delegateProvider;
    public final qf3<Executor> executorProvider;
    public final qf3<z71> sourceProvider;
    public final qf3<Clock> clockProvider;

    public DependencyFactory(qf3<ji0> provider, qf3<g81> provider2,
                             qf3<Executor> provider3, qf3<z71> provider4, qf3<Clock> provider5) {
        this.baseProvider = provider;
        this.delegateProvider = provider2;
        this.executorProvider = provider3;
        this.sourceProvider = provider4;
        this.clockProvider = provider5;
    }

    public static DependencyFactory create(qf3<ji0> provider, qf3<g81> provider2,
                                           qf3<Executor> provider3, qf3<z71> provider4, qf3<Clock> provider5) {
        return new DependencyFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get() {
        // The provider values are read in constructor order, base, delegate, executor, source and
        // clock, which has to match j81's parameter order.
        return new j81(this.baseProvider.get(), this.delegateProvider.get(), this.executorProvider.get(),
                this.sourceProvider.get(), this.clockProvider.get());
    }
}
