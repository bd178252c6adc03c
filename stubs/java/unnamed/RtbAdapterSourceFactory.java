// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RtbAdapterSourceFactory {
    public RtbAdapterSourceFactory(Provider p0, InstanceFactory p1) {
    }
}
