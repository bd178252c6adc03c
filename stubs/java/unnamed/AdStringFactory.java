// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdStringFactory {
    public static Object provide(SettingsModule p0) { return null; }
}
