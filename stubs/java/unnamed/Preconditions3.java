// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class Preconditions3 {
    public static void checkNotNull(AdRequest p0) {}
}
