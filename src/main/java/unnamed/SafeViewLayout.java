/*
 * Positions a view directly through View.setLeftTopRightBottom. After the first NoSuchMethodError,
 * it clears the static flag for the whole process, and from then on e does nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class SafeViewLayout extends ah {

    public static boolean useNativeLayout = true;

    @Override
    @SuppressLint("NewApi")
    public void e(View view, int left, int top, int right, int bottom) {
        if(useNativeLayout) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            }
            catch (NoSuchMethodError error) {
                useNativeLayout = false;
            }
        }
    }
}
