// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DeviceSignalSourceFactory implements AnyProvider {
    public Object get() { return null; }
    public DeviceSignalSourceFactory(Object p0, Provider p1) {
    }
}
