// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class kz2 {
    public static sz2 g(Object p0) { return null; }
}
