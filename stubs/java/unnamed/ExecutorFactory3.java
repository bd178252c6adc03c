// Stand-in: Play services base's single-thread ExecutorFactory interface (renamed, not served here), implemented by unnamed/SingleThreadExecutorFactory2.java.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory3 {
    ExecutorService newExecutorService(ThreadFactory factory, int priority);
}
