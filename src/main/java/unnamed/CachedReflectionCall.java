/*
 * Fills a signal builder with the string returned by a static method called through reflection,
 * computing that string once per process.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedReflectionCall extends ReflectionTask {
    public static volatile String cachedValue;
    public static final Object lock = new Object();

    public CachedReflectionCall(TaskEnvironment environment, String className, String methodName, SignalProto.Builder builder, int id, int mode) {
        super(environment, className, methodName, builder, id, 1);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // The builder holds "E" until the reflected value is written; if invoke throws, the
        // exception propagates and "E" stays in place.
        this.builder.setValue("E");
        // The reflected value is resolved once and shared by all instances
        if (cachedValue == null) {
            // The volatile field lets later callers skip the lock, and the second check inside
            // stops two racing threads from both invoking. A null return leaves the cache empty,
            // so the method runs again on the next call.
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (String) this.method.invoke(null);
                }
            }
        }
        synchronized (this.builder) {
            this.builder.setValue(cachedValue);
        }
    }
}
