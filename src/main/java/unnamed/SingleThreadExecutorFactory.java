/*
 * Creates executors that run submitted tasks one at a time, in submission order, on a single
 * thread from the given ThreadFactory.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A factory that creates single thread executors.
 */
public final class SingleThreadExecutorFactory implements ExecutorFactory {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ExecutorService newExecutor(ThreadFactory threadFactory,
		int runnableSize) {
		return createExecutor(1, threadFactory, runnableSize);
	}

	public static ExecutorService createExecutor(int numThreads,
		ThreadFactory threadFactory,
		int runnableSize) {
		// Core and maximum size are both 1, so extra tasks wait in the unbounded queue and are not
		// rejected.
		final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
			1,
			1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
		// The single thread ends after 60 idle seconds, and the next task starts a fresh one.
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		return Executors.unconfigurableExecutorService(threadPoolExecutor);
	}
}
