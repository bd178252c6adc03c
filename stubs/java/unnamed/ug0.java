// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ug0 {
    public static Object d(ug0 p0) { return null; }
}
