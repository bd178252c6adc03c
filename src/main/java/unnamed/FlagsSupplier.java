/*
 * Holds a memoized supplier of MeasurementFlags. get returns what that supplier gives. The static
 * isFlagEnabled asks the process-wide instance, which is created during class initialization,
 * whether those flags are enabled.
 */
package unnamed;

/**
 * Process-wide MeasurementFlags supplier. The default instance wraps DefaultFeatureFlags.
 */
public final class FlagsSupplier implements ValueSupplier {
    public static FlagsSupplier instance;
    public final ValueSupplier<MeasurementFlags> provider;

    static {
        FlagsSupplier.instance = new FlagsSupplier();
    }

    public FlagsSupplier() {
        this(SupplierUtils.of(new DefaultFeatureFlags()));
    }

    public FlagsSupplier(final ValueSupplier<MeasurementFlags> supplier) {
        super();
        this.provider = SupplierUtils.memoize(supplier);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) this.provider.get();
    }

    public static boolean isFlagEnabled() {
        return ((MeasurementFlags) FlagsSupplier.instance.get()).isEnabled();
    }
}
