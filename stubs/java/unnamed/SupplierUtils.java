// Stand-in: Play services' Suppliers helper (renamed; not served here), members called by unnamed/FlagsSupplier.java only.
package unnamed;

public final class SupplierUtils {
    public static <T> ValueSupplier<T> of(final T instance) {
        return new ValueSupplier<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }

    public static <T> ValueSupplier<T> memoize(final ValueSupplier<T> delegate) {
        return new ValueSupplier<T>() {
            private boolean initialized;
            private T value;

            @Override
            public synchronized T get() {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
                return value;
            }
        };
    }
}
