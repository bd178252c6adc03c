// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FeatureListSignalSourceModule {
    public static AnyProvider create(Provider p0) { return null; }
    public static SignalSource provide(Object p0) { return null; }
}
