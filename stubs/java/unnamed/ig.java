// Stand-in: obfuscated androidx.transition.Transition of the bundled androidx transition (member names differ from the served one), members called by unnamed/TransitionImpl.java and ListenerAdapter.java only.
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ig implements Cloneable {
    public final ArrayList<View> targets = new ArrayList<>();
    public final ArrayList<Integer> targetIds = new ArrayList<>();
    public final ArrayList<String> targetNames = new ArrayList<>();
    public final ArrayList<Class<?>> targetTypes = new ArrayList<>();
    public final ArrayList<f> listeners = new ArrayList<>();
    public e epicenterCallback;

    public ig a(f listener) {
        listeners.add(listener);
        return this;
    }

    public ig U(f listener) {
        listeners.remove(listener);
        return this;
    }

    public ig b(View target) {
        targets.add(target);
        return this;
    }

    public ig V(View target) {
        targets.remove(target);
        return this;
    }

    public List<View> B() {
        return targets;
    }

    public List<Integer> y() {
        return targetIds;
    }

    public List<String> z() {
        return targetNames;
    }

    public List<Class<?>> A() {
        return targetTypes;
    }

    public void b0(e callback) {
        epicenterCallback = callback;
    }

    @Override
    public ig clone() {
        try {
            return (ig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public abstract static class e {
    }

    public interface f {
        void a(ig transition);

        void b(ig transition);

        default void c(ig transition) {
        }

        void d(ig transition);

        void e(ig transition);
    }
}
