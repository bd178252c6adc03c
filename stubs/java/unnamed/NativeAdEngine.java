// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Bundle;

public class NativeAdEngine {
    public boolean recordImpression(Bundle p0) { return false; }
    public void reportTouchEvent(Bundle p0) {}
    public void destroy() {}
    public void performClick(Bundle p0) {}
}
