/*
 * kj6 scheduler whose a() returns a new ms6 worker on every call, built on one ThreadFactory. By
 * default that factory is a single shared os6.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends kj6 {
    public static final os6 NEW_THREAD_FACTORY;
    public final ThreadFactory threadFactory;

    static {
        // Thread priority is read from the property rx2.newthread-priority, defaulting to 5, and
        // clamped to the range 1 to 10. For example, 15 becomes 10 and 0 becomes 1.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        NEW_THREAD_FACTORY = new os6("RxNewThreadScheduler", max);
    }

    public NewThreadScheduler() {
        this(NEW_THREAD_FACTORY);
    }

    @Override // unnamed.kj6
    public kj6.c a() {
        return new ms6(this.threadFactory);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }
}
