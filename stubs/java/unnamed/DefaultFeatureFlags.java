// Stand-in: the default implementation of a Play services measurement phenotype flag (renamed; not served here), made by unnamed/FlagsSupplier.java.
package unnamed;

public final class DefaultFeatureFlags implements MeasurementFlags {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
