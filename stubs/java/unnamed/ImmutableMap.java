// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ImmutableMap {
    public static ImmutableMapBuilder builder(int p0) { return null; }
}
