// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PreferenceSignalSourceModule {
    public static Object provide(Object p0, PreferenceStore p1) { return null; }
}
