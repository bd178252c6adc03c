/*
 * Keeps a set of registered activity listeners and fans lifecycle events out to them. addCallback
 * wraps a callback in an ActivityCallbackAdapter bound to this set and registers it with the given
 * executor. Each notify method builds a paused, resumed or destroyed notification carrying the
 * context and passes it to the base notifyListeners.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ActivityListenerSet extends BaseListenerSet<ActivityListener> {
    public ActivityListenerSet(Set<ListenerRegistration<ActivityListener>> set) {
        super(set);
    }

    public final void addCallback(ActivityCallback callback, Executor executor) {
        addListener(ListenerRegistration.create(new ActivityCallbackAdapter(this, callback), executor));
    }

    public final void notifyPaused(Context context) {
        notifyListeners(new PausedNotification(context));
    }

    public final void notifyResumed(Context context) {
        notifyListeners(new ResumedNotification(context));
    }

    public final void notifyDestroyed(Context context) {
        notifyListeners(new DestroyedNotification(context));
    }
}
