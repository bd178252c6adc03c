// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.app.Application;

public interface LifecycleDispatcher {
    void dispatchDestroyed(Application.ActivityLifecycleCallbacks callbacks);
}
