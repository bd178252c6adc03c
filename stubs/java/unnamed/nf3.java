// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class nf3 {
    public static void b(Object p0, String p1) {}
}
