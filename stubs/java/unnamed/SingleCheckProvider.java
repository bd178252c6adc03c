// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SingleCheckProvider {
    public static AnyProvider of(AdSettingsFactory p0) { return null; }
}
