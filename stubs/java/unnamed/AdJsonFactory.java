// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdJsonFactory {
    public AdJsonFactory(ClientModule p0, NativeAdDataFactory p1) {
    }
}
