// Stand-in: the Facebook SDK's ViewHierarchy.getParentOfView (renamed; the SDK is not served here), called by unnamed/SuggestedEventsHistory.java.
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewUtils {
    public static View getParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
