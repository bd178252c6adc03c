// Stand-in: obfuscated androidx.fragment.app.FragmentTransitionImpl of the bundled androidx fragment, extended by unnamed/TransitionImpl.java.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class cc {
    public abstract boolean e(Object transition);

    public abstract Object g(Object transition);

    public abstract Object n(Object fromTransition, Object sharedElementTransition, Object toTransition);

    public abstract Object m(Object fromTransition, Object sharedElementTransition, Object toTransition);

    public abstract void t(Object transitionObject, Object enterTransition, ArrayList<View> enteringViews, Object exitTransition, ArrayList<View> exitingViews, Object sharedElementTransition, ArrayList<View> sharedElementsIn);

    public abstract void r(Object transitionObject, View view, ArrayList<View> sharedElements);

    public abstract void a(Object transitionObject, View view);

    public abstract void b(Object transitionObject, ArrayList<View> views);

    public abstract void p(Object transitionObject, View view);

    public abstract void q(Object transitionObject, ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract void c(ViewGroup sceneRoot, Object transitionObject);

    public abstract void u(Object transitionObject, Rect epicenter);

    public abstract void v(Object transitionObject, View epicenterView);

    public abstract void A(Object transitionObject, ArrayList<View> entering, ArrayList<View> replacements);

    public abstract Object B(Object transition);

    public abstract void z(Object transitionObject, View nonExistentView, ArrayList<View> exitingViews);

    public void k(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    public static boolean l(List list) {
        return list == null || list.isEmpty();
    }

    public static void d(List<View> views, View startView) {
        if (!views.contains(startView)) {
            views.add(startView);
        }
    }
}
