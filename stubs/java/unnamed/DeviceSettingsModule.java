// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DeviceSettingsModule {
    public static AnyProvider create(SessionModule p0, Provider p1) { return null; }
    public static DeviceSettings provide(SessionModule p0, Object p1) { return null; }
}
