// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActivityContextFactory {
    public static Object provide(Object p0) { return null; }
}
