// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class q70 {
    public q70(z92 p0, Object p1, Object p2) {
    }
}
