// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdapterWrapper {
    public Object showAd(Object p0) { return null; }
    public Object showAdLegacy(Object p0) { return null; }
}
