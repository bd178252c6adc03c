// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdConfig2 {
    public Object webViewConfig;
    public Object adUnit;
}
