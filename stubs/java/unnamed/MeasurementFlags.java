// Stand-in: a Play services measurement phenotype flag interface (named FeatureFlags in unnamed/FlagsSupplier.java, a name the app's own FeatureFlags holds), read by FlagsSupplier only.
package unnamed;

public interface MeasurementFlags {
    boolean isEnabled();
}
