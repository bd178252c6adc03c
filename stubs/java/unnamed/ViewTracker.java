// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ViewTracker {
    public void track(Context p0, Object p1) {}
}
