// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeAdParserFactory {
    public NativeAdParserFactory(NativeJsonSourceFactory p0, Object p1) {
    }
}
