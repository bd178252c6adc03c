// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BundleSignalSource extends SignalSource {
    public BundleSignalSource(Object p0, Object p1) {
    }
}
