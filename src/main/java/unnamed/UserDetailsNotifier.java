package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the screens that want to hear of new user details; screens register in onResume and
 * unregister in onPause.
 */
public class UserDetailsNotifier {
    public static UserDetailsNotifier instance;

    public final ArrayList<WeakReference<UserDetailsListener>> listeners = new ArrayList<>();

    public static synchronized UserDetailsNotifier getInstance() {
        if (instance == null) {
            instance = new UserDetailsNotifier();
        }
        return instance;
    }

    public synchronized void register(WeakReference<UserDetailsListener> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(WeakReference<UserDetailsListener> listener) {
        listeners.remove(listener);
    }

    /** Tells each registered screen still alive that new user details arrived. */
    public synchronized void notifyListeners() {
        for (WeakReference<UserDetailsListener> ref : new ArrayList<>(listeners)) {
            UserDetailsListener listener = ref.get();
            if (listener != null) {
                listener.onUserDetailsUpdated();
            }
        }
    }
}
