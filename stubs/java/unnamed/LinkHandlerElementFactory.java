// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class LinkHandlerElementFactory {
    public static AnyProvider create(ActivityModule p0, Object p1) { return null; }
}
