/*
 * Injection factory that, on every get call, takes a BindingTarget and an Executor from its two
 * providers and wraps them in a new ExecutorBinding. The result then goes through a non-null check
 * carrying the standard message for @Provides methods.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory2 implements Factory {

    public final Provider<BindingTarget> firstProvider;
    public final Provider<Executor> executorProvider;

    public ProviderFactory2(Provider<BindingTarget> firstProvider, Provider<Executor> executorProvider) {
        this.firstProvider = firstProvider;
        this.executorProvider = executorProvider;
    }

    public static ProviderFactory2 create(Provider<BindingTarget> firstProvider, Provider<Executor> executorProvider) {
        return new ProviderFactory2(firstProvider, executorProvider);
    }

    @Override
    public final Object get() {
        // Both providers are queried on each call, so whether instances are shared depends on
        // those providers.
        BindingTarget target = this.firstProvider.get();
        Executor executor = this.executorProvider.get();
        ExecutorBinding result = new ExecutorBinding<>(target, executor);
        Preconditions3.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
