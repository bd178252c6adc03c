// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ThirdPartyAdapterSourceFactory implements Provider {
    public Object get() { return null; }
    public ThirdPartyAdapterSourceFactory(Object p0, Object p1, Object p2, Object p3) {
    }
}
