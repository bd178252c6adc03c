// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface AdRequestComponent extends AdComponentApi {
    AdFormat getAdFormatProvider();
    AdResponseHandler getAdResponseHandler();
}
