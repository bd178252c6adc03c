// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FlagConfig<T> {
    public static FlagConfig define(String p0, boolean p1) { return null; }
}
