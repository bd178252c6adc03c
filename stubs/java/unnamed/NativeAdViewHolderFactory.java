// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeAdViewHolderFactory {
    public static Object provide(ViewModule p0) { return null; }
    public static AnyProvider create(ViewModule p0) { return null; }
}
