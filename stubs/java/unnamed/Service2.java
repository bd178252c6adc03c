// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface Service2<T> {
    boolean canLoad(AdRequestParams adRequest, AdRequestInfo adRequestInfo);
    FutureHolder<RenderedAd> loadAd(AdRequestParams adRequest, AdRequestInfo requestInfo);
}
