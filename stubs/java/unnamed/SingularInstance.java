// Stand-in: SingularInstance of the Singular SDK (renamed; not served here), read by unnamed/EventQueueThread.java.
package unnamed;

import android.content.Context;

public class SingularInstance {
    public final Context context;
    public boolean initialized;

    public SingularInstance(Context context) {
        this.context = context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }
}
