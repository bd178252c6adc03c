// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RequestParamsFactory {
    public static AnyProvider create(SettingsModule p0) { return null; }
    public static Object provide(SettingsModule p0) { return null; }
}
