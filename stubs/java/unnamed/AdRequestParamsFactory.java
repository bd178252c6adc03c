// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdRequestParamsFactory {
    public static AnyProvider create(AdContextModule p0) { return null; }
    public static Object provide(AdContextModule p0) { return null; }
}
