// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ConfigTag {
    public ConfigTag(Object p0, Object p1) {
    }
}
