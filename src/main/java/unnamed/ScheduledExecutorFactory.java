/*
 * Factory whose every get() builds a new scheduled executor from the provider's thread factory,
 * checks that it is not null and returns it as a ScheduledExecutorService.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ScheduledExecutorFactory implements Factory {
   public final Provider<ThreadFactory> threadFactoryProvider;

   public ScheduledExecutorFactory(Provider<ThreadFactory> threadFactoryProvider) {
      this.threadFactoryProvider = threadFactoryProvider;
   }

   @Override
   public final Object get() {
      // A core pool size of 1 means scheduled tasks run one at a time on a single worker thread.
      ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, (ThreadFactory)this.threadFactoryProvider.get());
      Preconditions3.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      return (ScheduledExecutorService)executor;
   }
}
