// Stand-in: obfuscated RxThreadFactory of the bundled RxJava copy (named threads at a priority), made by unnamed/NewThreadScheduler.java.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class os6 extends AtomicLong implements ThreadFactory {
    public final String prefix;
    public final int priority;

    public os6(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, prefix + '-' + incrementAndGet());
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }
}
