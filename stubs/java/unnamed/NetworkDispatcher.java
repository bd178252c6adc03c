// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NetworkDispatcher {
    public NetworkDispatcher(Object p0, Object p1, AdSignalEmitter p2) {
    }
}
