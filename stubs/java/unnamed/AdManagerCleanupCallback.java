// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdManagerCleanupCallback implements ValueCallback<AdManager> {
    public void onValue(AdManager value) {}
}
