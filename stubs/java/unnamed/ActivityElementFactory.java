// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActivityElementFactory {
    public static Object create(ActivityModule p0) { return null; }
}
