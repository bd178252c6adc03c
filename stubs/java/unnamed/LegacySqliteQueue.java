// Stand-in: the old SQLite event queue of the Singular SDK (renamed; not served here), called by unnamed/EventQueueThread.java; no old queue exists here, so migrating moves nothing.
package unnamed;

import android.content.Context;

public final class LegacySqliteQueue {
    public LegacySqliteQueue(Context context) {
    }

    public void migrate() {
    }
}
