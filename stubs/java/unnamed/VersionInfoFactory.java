// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class VersionInfoFactory implements AnyProvider {
    public Object get() { return null; }
    public VersionInfoFactory(ContextModule p0) {
    }
    public static AnyProvider create(ClientModule p0, Provider p1) { return null; }
}
