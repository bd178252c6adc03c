// Stand-in: obfuscated NewThreadWorker of the bundled RxJava copy, made by unnamed/NewThreadScheduler.java.
package unnamed;

import java.util.concurrent.ThreadFactory;

public class ms6 extends kj6.c {
    public final ThreadFactory threadFactory;

    public ms6(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }
}
