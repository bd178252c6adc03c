// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitSignalSource {
    public AdUnitSignalSource(String p0, String p1, Object p2, Object p3, Object p4) {
    }
}
