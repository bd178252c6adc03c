// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ValueSet {
    public static ValueSetBuilder builder(int p0) { return null; }
    public static Object of(Object p0) { return null; }
    public static Object of(AdUnitSignalSource p0, ConfigSignalSource p1, ServiceConfigSignalSource p2, FeatureSignalSource p3, UserAgentSignalSource p4, AppContextSignalSource p5, SignalSource[] p6) { return null; }
}
