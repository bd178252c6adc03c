// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdResultFutureFactory {
    public AdResultFutureFactory(Provider p0, Provider p1, AdRequestAssemblerFactory p2) {
    }
}
