// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BrowserRenderSetter {
    public Object setRenderInBrowser(boolean p0) { return null; }
    public BrowserRenderSetter(Object p0) {
    }
}
