// Stand-in: QueueFile of the Singular SDK (renamed; not served here), read by unnamed/EventQueueThread.java when it migrates an old event file; the old file format is not read here, so open() reports failure and the file stays.
package unnamed;

import android.content.Context;

public final class EventQueueFile {
    public static EventQueueFile open(Context context, String name, int maxSize) {
        return null;
    }

    public boolean isEmpty() {
        return true;
    }

    public String peek() {
        return null;
    }

    public void remove() {
    }
}
