// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.view.View;

public class AdLoaderHost {
    public static Object attachView(AdLoaderHost p0, View p1) { return null; }
}
