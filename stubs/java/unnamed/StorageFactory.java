// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class StorageFactory {
    public static AnyProvider create(Provider p0, SessionSettingsFactory p1) { return null; }
}
