// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ProvidesChecks {
    public static void checkNotNull(ProvidedValue p0, String p1) {}
}
