package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One shared list of the screens that show the balance. Screens are held through WeakReferences,
 * so a screen that is gone does not stay in memory; unregister takes the same reference that was
 * registered.
 */
public class BalanceUpdateNotifier {
    public static BalanceUpdateNotifier instance;

    public final ArrayList<WeakReference<BalanceUpdateListener>> listeners = new ArrayList<>();

    public static synchronized BalanceUpdateNotifier getInstance() {
        if (instance == null) {
            instance = new BalanceUpdateNotifier();
        }
        return instance;
    }

    public synchronized void register(WeakReference<BalanceUpdateListener> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(WeakReference<BalanceUpdateListener> listener) {
        listeners.remove(listener);
    }
}
