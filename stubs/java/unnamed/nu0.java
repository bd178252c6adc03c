// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;
import android.webkit.WebResourceResponse;

public class nu0 {
    public static WebResourceResponse O(Context p0, String p1, String p2) { return null; }
}
