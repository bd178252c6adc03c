// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitSignalsFactory {
    public AdUnitSignalsFactory(Provider p0, Provider p1) {
    }
}
