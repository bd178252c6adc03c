// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface Service2<T> {
    boolean canLoad(AdRequestParams adRequest, AdRequestInfo adRequestInfo);
    FutureHolder loadAd(AdRequestParams adRequest, AdRequestInfo requestInfo);
}
