// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class jt2 {
    public Object g(kt2 p0) { return null; }
}
