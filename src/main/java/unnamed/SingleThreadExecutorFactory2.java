/*
 * Creates an executor that runs tasks one at a time on a single thread, with an unbounded queue.
 * The int argument is ignored.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutorFactory2 implements ExecutorFactory3 {
  @Override
  public ExecutorService newExecutorService(ThreadFactory factory, int unused) {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
    // With core timeout allowed, the only thread ends after 60 idle seconds and is recreated for
    // the next task.
    executor.allowCoreThreadTimeOut(true);
    // The wrapper stops callers from casting back and changing the pool size.
    return Executors.unconfigurableExecutorService(executor);
  }
}
