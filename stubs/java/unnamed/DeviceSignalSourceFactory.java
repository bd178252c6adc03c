// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DeviceSignalSourceFactory {
    public DeviceSignalSourceFactory(Object p0, Provider p1) {
    }
}
