// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CustomAdSourceFactory implements AnyProvider {
    public Object get() { return null; }
    public CustomAdSourceFactory(Provider p0, Provider p1) {
    }
}
