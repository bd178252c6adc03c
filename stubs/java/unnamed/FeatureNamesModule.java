// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FeatureNamesModule {
    public static AnyProvider create() { return null; }
    public static Object provide() { return null; }
}
