// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class z11 {
    public z11(w11 p0, au3 p1, boolean p2) {
    }
}
