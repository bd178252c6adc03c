// Stand-in: the SQLite persistent queue of the Singular SDK (renamed; not served here), made by unnamed/EventQueueThread.java; keeps the events in memory.
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public class PersistentEventQueue implements EventQueue {
    public final ArrayDeque<String> events = new ArrayDeque<>();

    public PersistentEventQueue(Context context) {
    }

    @Override
    public synchronized void add(String event) {
        events.add(event);
    }

    @Override
    public synchronized String peek() {
        return events.peek();
    }

    @Override
    public synchronized void remove() {
        events.poll();
    }
}
