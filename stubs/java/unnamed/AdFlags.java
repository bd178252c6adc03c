// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdFlags {
    public static Flag<Boolean> USE_PRELOADED_VIEW;
}
