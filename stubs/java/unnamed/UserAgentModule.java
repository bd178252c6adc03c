// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class UserAgentModule {
    public static AnyProvider create(ContextModule p0, Provider p1) { return null; }
    public static String provide(ContextModule p0, Object p1) { return null; }
}
