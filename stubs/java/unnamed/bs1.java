// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class bs1 {
    public static class a extends ma3.b {
    }
}
