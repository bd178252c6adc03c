// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class gx3 {
    public static gx3 e() { return null; }
    public <T> T c(p60<T> p0) { return null; }
}
