// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class x42 {
    public x42(Object p0, pp2 p1, pp2 p2, pp2 p3, pp2 p4, pp2 p5) {
    }
}
