// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeAdAssetsFactory {
    public NativeAdAssetsFactory(Provider p0, ResponseJsonFactory p1) {
    }
}
