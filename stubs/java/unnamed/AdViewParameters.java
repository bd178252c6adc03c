// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.view.View;

public class AdViewParameters {
    public AdViewParameters(View p0, Object p1, VideoControllerProvider p2, AdPlacement p3) {
    }
}
