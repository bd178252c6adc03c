package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * A factory which creates new executors.
 */
public interface ExecutorFactory {
	/**
	 * Each call should return a new executor built from threadFactory.
	 */
	ExecutorService newExecutor(ThreadFactory threadFactory, int runnableSize);
}
