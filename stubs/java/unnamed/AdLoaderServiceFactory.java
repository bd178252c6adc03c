// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdLoaderServiceFactory {
    public AdLoaderServiceFactory(Provider p0, Provider p1, Provider p2, Provider p3, InternalDelegateFactory p4, Object p5) {
    }
}
