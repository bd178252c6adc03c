// Stand-in: obfuscated androidx.transition.ViewUtilsApi (layout helper) of the bundled androidx transition, extended by unnamed/SafeViewLayout.java.
package unnamed;

import android.view.View;

public class ah {
    public void e(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }
}
