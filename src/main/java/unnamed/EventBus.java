package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the screens that wait for a game to start. A screen registers a weak reference to itself
 * when it resumes and unregisters the same reference when it is destroyed.
 */
public class EventBus {

    private static EventBus defaultInstance;

    public final ArrayList<WeakReference<GameStartListener>> listeners = new ArrayList<>();

    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new EventBus();
        }
        return defaultInstance;
    }

    public synchronized void register(WeakReference<GameStartListener> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(WeakReference<GameStartListener> listener) {
        listeners.remove(listener);
    }
}
