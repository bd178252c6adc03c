// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class j81 {
    public j81(Object p0, pp2 p1, pp2 p2, pp2 p3, pp2 p4) {
    }
}
