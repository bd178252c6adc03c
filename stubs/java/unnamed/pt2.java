// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class pt2 {
    public void f(kt2 p0, Object p1) {}
}
