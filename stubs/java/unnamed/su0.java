// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class su0 {
    public static void j(w11 p0) {}
}
