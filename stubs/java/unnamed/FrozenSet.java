// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FrozenSet {
    public static FrozenSetBuilder builderWithCapacity(int p0) { return null; }
}
