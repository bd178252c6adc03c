// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdLoadListener extends BaseListener {
    public void onAdLoaded() {}
    public Object onAdError(int p0, String p1) { return null; }
}
