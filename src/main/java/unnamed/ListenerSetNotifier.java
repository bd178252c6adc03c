/*
 * Listener set whose dispatchEvent passes onEvent as the notification to the base notifyListeners,
 * holding this object's lock while doing so.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetNotifier extends BaseListenerSet<SimpleEventListener> {
    public ListenerSetNotifier(Set<ListenerRegistration<SimpleEventListener>> set) {
        super(set);
    }

    public final synchronized void dispatchEvent() {
        notifyListeners(SimpleEventListener::onEvent);
    }
}
