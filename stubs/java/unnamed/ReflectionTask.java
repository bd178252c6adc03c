// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionTask {
    public SignalProto.Builder builder;
    public Method method;

    public ReflectionTask(TaskEnvironment p0, String p1, String p2, SignalProto.Builder p3, int p4, int p5) {
        this.builder = p3;
    }
    public void collect() throws IllegalAccessException, InvocationTargetException  {}
}
