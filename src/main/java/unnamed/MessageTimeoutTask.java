/*
 * Checks a pending load under the lock object that ug0.d returns. If pendingLoad.a() is neither -1
 * nor 1, it calls b() on the load, queues DestroyTask for the resource on lx0.e and logs a
 * rejection message.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class MessageTimeoutTask implements Runnable {
    public final ug0 owner;
    public final mh0 pendingLoad;
    public final gg0 resource;

    public MessageTimeoutTask(ug0 owner, mh0 pendingLoad, gg0 resource) {
        this.owner = owner;
        this.pendingLoad = pendingLoad;
        this.resource = resource;
    }

    @Override
    public final void run() {
        synchronized (ug0.d(this.owner)) {
            // Holding the lock keeps both reads of a() and the call to b() from interleaving with
            // other code that locks the same object.
            if (this.pendingLoad.a() != -1 && this.pendingLoad.a() != 1) {
                this.pendingLoad.b();
                ExecutorService executor = lx0.e;
                executor.execute(DestroyTask.create(this.resource));
                du0.m("Could not receive loaded message in a timely manner. Rejecting.");
            }
        }
    }
}
