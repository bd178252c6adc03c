// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FlagStore {
    public static FlagStore getInstance() { return null; }
    public <T> T getValue(ConfigFlag<T> p0) { return null; }
    public <T> T get(ConfigFlag<T> p0) { return null; }
    public static void applyValue(FlagStore p0, Boolean p1, boolean p2) {}
}
