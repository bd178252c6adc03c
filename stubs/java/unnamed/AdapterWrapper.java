// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdapterWrapper {
    public boolean showAd(Object p0) { return false; }
    public boolean showAdLegacy(Object p0) { return false; }
}
