// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SingleCheckProvider {
    public static Provider of(AdSettingsFactory p0) { return null; }
}
