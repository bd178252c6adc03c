// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ClientSettingsFactory {
    public static AnyProvider create(ClientModule p0, Object p1, Provider p2) { return null; }
}
