// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ViewSourceConfigModule {
    public static AnyProvider create(ViewSource p0) { return null; }
}
