// Stand-in: obfuscated androidx.transition.TransitionSet of the bundled androidx transition, members called by unnamed/TransitionImpl.java only.
package unnamed;

import java.util.ArrayList;

public class mg extends ig {
    public final ArrayList<ig> transitions = new ArrayList<>();
    public int ordering;

    public mg k0(ig transition) {
        transitions.add(transition);
        return this;
    }

    public mg t0(int ordering) {
        this.ordering = ordering;
        return this;
    }

    public int n0() {
        return transitions.size();
    }

    public ig m0(int index) {
        return index < 0 || index >= transitions.size() ? null : transitions.get(index);
    }
}
