// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NetworkRequestRunner {
    public NetworkRequestRunner(Object p0, Object p1, Object p2, Object p3) {
    }
}
