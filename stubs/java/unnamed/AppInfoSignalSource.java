// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AppInfoSignalSource extends SignalSource {
    public AppInfoSignalSource(Object p0, Object p1, Object p2) {
    }
}
