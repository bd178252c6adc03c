// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ContextSettingsModule {
    public static AnyProvider create(ContextModule p0) { return null; }
}
