// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdResponseHandlerFactory {
    public AdResponseHandlerFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4) {
    }
}
