// Stand-in: Animatable2Compat.AnimationCallback as the bundled Material progress indicator calls it (renamed), used by unnamed/LinearIndicatorDrawable.java.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AnimationEndCallback {
    public void onAnimationEnd(Drawable drawable) {
    }
}
