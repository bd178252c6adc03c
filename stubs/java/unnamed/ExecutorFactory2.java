// Stand-in: Play services base's ExecutorFactory interface (renamed, not served here), implemented by unnamed/ExecutorServiceFactory.java.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
    ExecutorService newExecutor(int poolSize, int priority);

    ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority);
}
