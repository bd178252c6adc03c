// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DeferredSignalSource extends SignalSource {
    public DeferredSignalSource(Object p0, Object p1) {
    }
}
