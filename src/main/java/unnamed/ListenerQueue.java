/*
 * Queues sign-in completion listeners and passes each one the finished task once. addListener
 * creates the queue on first use; dispatch claims a flag so only one caller drains it, polling
 * under the lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
    @GuardedBy("mLock")
    public Queue<SignInCompleteListener<TResult>> listeners;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public boolean dispatching;

    // Drains the queued listeners; only one caller drains at a time.
    public final void dispatch(SignInTask<TResult> task) {
        SignInCompleteListener<TResult> listener;
        synchronized (this.lock) {
            // Either nothing was ever queued or another caller is draining; that caller's loop
            // also takes listeners added meanwhile.
            if (this.listeners != null && !this.dispatching) {
                this.dispatching = true;
            } else {
                return;
            }
        }
        while (true) {
            synchronized (this.lock) {
                listener = this.listeners.poll();
                if (listener == null) {
                    // The flag is cleared under the lock, so a listener added after this needs
                    // another dispatch call.
                    this.dispatching = false;
                    return;
                }
            }
            // Runs outside the lock so a slow callback does not block addListener.
            listener.onComplete(task);
        }
    }

    public final void addListener(SignInCompleteListener<TResult> listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque();
            }
            this.listeners.add(listener);
        }
    }
}
