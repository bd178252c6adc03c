// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RenderTrackerFactory {
    public static AnyProvider create() { return null; }
    public static AnyProvider create(Provider p0) { return null; }
}
