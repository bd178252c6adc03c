// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class OverlayOpenerFactory {
    public static OverlayOpener provide(SessionModule p0) { return null; }
}
