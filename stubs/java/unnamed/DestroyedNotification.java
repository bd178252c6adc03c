// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class DestroyedNotification implements ListenerAction<ActivityListener> {
    public void apply(ActivityListener listener) {}
    public DestroyedNotification(Context p0) {
    }
}
