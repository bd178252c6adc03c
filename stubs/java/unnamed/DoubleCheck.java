// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DoubleCheck {
    public static Object lazy(Provider p0) { return null; }
    public static AnyProvider provider(Object p0) { return null; }
}
