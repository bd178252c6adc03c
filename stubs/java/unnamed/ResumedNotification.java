// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ResumedNotification implements ListenerAction<ActivityListener> {
    public void apply(ActivityListener listener) {}
    public ResumedNotification(Context p0) {
    }
}
