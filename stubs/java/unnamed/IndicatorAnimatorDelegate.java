// Stand-in: IndeterminateAnimatorDelegate of the bundled Material Components (newer than the served 1.2.1, renamed), members used by unnamed/LinearIndicatorDrawable.java only.
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

public abstract class IndicatorAnimatorDelegate<T extends Animator> {
    public Drawable drawable;
    public final float[] segmentFractions;
    public final int[] colors;

    public IndicatorAnimatorDelegate(int indicatorCount) {
        this.segmentFractions = new float[indicatorCount * 2];
        this.colors = new int[indicatorCount];
    }

    public float segmentProgress(int playtime, int start, int duration) {
        return (float) (playtime - start) / duration;
    }

    public void registerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public abstract void cancelAnimator();

    public abstract void resetProperties();

    public abstract void startAnimator();

    public abstract void registerCompleteCallback(AnimationEndCallback callback);

    public abstract void unregisterCompleteCallback();

    public abstract void requestCancelAfterCycle();
}
