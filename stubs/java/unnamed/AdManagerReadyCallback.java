// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdManagerReadyCallback implements ValueCallback<AdManager> {
    public void onValue(AdManager value) {}
}
