// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class PausedNotification implements ListenerAction<ActivityListener> {
    public void apply(ActivityListener listener) {}
    public PausedNotification(Context p0) {
    }
}
