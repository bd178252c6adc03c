// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class UrlResolverFactory implements AnyProvider {
    public Object get() { return null; }
    public UrlResolverFactory(Provider p0) {
    }
}
