/*
 * A provider whose target is set once, after construction, so it can be wired into other providers
 * before its delegate exists.
 */
package unnamed;

public final class DelegateFactory<T> implements Factory<T> {
    public Provider<T> delegate;

    /**
     * provider must be a DelegateFactory; a second call throws IllegalStateException.
     */
    public static <T> void setDelegate(Provider<T> provider, Provider<T> provider2) {
        Preconditions3.checkNotNull(provider2);
        DelegateFactory delegateFactory = (DelegateFactory) provider;
        if (delegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        delegateFactory.delegate = provider2;
    }

    @Override
    public final T get() {
        Provider<T> provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        // Reached when get runs before setDelegate.
        throw new IllegalStateException();
    }
}
