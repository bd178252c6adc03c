/*
 * Builds fixed-size thread pools whose idle threads exit, wrapped so callers cannot reconfigure
 * them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorServiceFactory implements ExecutorFactory2 {
    public ExecutorServiceFactory() {
    }

    @Override // unnamed.ExecutorFactory2
    public final ExecutorService newExecutor(int i, int i2) {
        // Always asks for four threads from the default thread factory.
        return newThreadPool(4, Executors.defaultThreadFactory(), i2);
    }

    @Override // unnamed.ExecutorFactory2
    public final ExecutorService newThreadPool(int i, ThreadFactory threadFactory, int i2) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks queue
        // instead of adding threads. allowCoreThreadTimeOut lets even core threads end after 60
        // idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    public ExecutorServiceFactory(ExecutorConfig config) {
        this();
    }
}
