// Stand-in: obfuscated androidx.transition.TransitionManager of the bundled androidx transition, member called by unnamed/TransitionImpl.java only.
package unnamed;

import android.view.ViewGroup;

public class kg {
    public static void a(ViewGroup sceneRoot, ig transition) {
    }
}
