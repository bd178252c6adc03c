// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class i41 {
    public String A2() { return null; }
    public String x4() { return null; }
}
