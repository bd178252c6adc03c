// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdLoaderImpl extends AdLoader {
    public AdLoaderImpl(Object p0, AdRequest p1, AdResponseListener p2, Object p3) {
    }
}
