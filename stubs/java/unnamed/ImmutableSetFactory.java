// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ImmutableSetFactory {
    public static ImmutableSetBuilder builder(int p0, int p1) { return null; }
}
