// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ApplicationContextModule {
    public static Object create(ContextModule p0, Provider p1) { return null; }
}
