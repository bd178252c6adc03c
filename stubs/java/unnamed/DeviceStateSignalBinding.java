// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DeviceStateSignalBinding {
    public static Object create(DeviceModule p0, Provider p1) { return null; }
}
