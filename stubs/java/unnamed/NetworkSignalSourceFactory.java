// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NetworkSignalSourceFactory implements AnyProvider {
    public Object get() { return null; }
    public NetworkSignalSourceFactory(Object p0, Provider p1) {
    }
}
