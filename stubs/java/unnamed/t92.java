// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class t92 {
    public t92(CustomRenderLoader p0, tx0 p1, lp2 p2, zo2 p3, z92 p4) {
    }
}
