// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class w11 extends WebView {
    public w11(Context p0) {
        super(p0);
    }

    public void p0() {}
    public void t0() {}
    public Loader M() { return null; }
    public Settings c() { return null; }
    public boolean o() { return false; }
    public VersionInfo b() { return null; }

    public static class Loader {
        public void d() {}
    }

    public static class Settings {
        public boolean e() { return false; }
    }

    public static class VersionInfo {
        public String a;
    }
}
