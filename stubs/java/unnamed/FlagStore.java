// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FlagStore {
    public static Object getInstance() { return null; }
    public static void applyValue(FlagStore p0, Boolean p1, boolean p2) {}
}
