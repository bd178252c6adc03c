// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ClientContextFactory {
    public static AnyProvider create(ClientModule p0, Object p1) { return null; }
}
