// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder;

public class ReflectionTask {
    public ReflectionTask(TaskEnvironment p0, String p1, String p2, Builder p3, int p4, int p5) {
    }
    public void collect() throws IllegalAccessException, InvocationTargetException  {}
}
