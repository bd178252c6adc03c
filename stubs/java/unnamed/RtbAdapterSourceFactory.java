// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RtbAdapterSourceFactory implements AnyProvider {
    public Object get() { return null; }
    public RtbAdapterSourceFactory(Provider p0, InstanceFactory p1) {
    }
}
