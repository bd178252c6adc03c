// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdViewBase {
    public Object getResult() { return null; }
    public void destroy() {}
    public AdViewBase(AdViewParams p0) {
    }
}
