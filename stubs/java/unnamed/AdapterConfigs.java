// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdapterConfigs {
    public static Object from(Object p0) { return null; }
}
