/*
 * Drives an indeterminate linear progress indicator with two lines. One ObjectAnimator runs
 * animationFraction from 0 to 1 over 1800 ms, repeating forever, and each frame
 * setAnimationFraction turns that into four clamped segment fractions, refreshes colors and
 * invalidates the drawable. Each repeat advances to the next indicator color, marked through
 * colorsDirty and applied on the next frame. Ending is cooperative: requestCancelAfterCycle lets
 * the current cycle finish, and the end listener then calls the registered callback and restores
 * infinite repeat.
 */
package unnamed;

import com.google.android.material.color.MaterialColors;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import com.google.android.material.R;

import java.util.Arrays;

public final class LinearIndicatorDrawable extends IndicatorAnimatorDelegate<ObjectAnimator> {
  private static final int LINE1_HEAD_INDEX = 0;
  private static final int LINE1_TAIL_INDEX = 1;
  private static final int LINE2_HEAD_INDEX = 2;
  private static final int LINE2_TAIL_INDEX = 3;
  private static final int TOTAL_DURATION_IN_MILLISECONDS = 1800;
  public ObjectAnimator animator;
  public int currentIndex = 0;
  public boolean endRequested;
  public AnimationEndCallback endCallback = null;
  public final IndicatorSpec spec;
  public float animationFraction;
  public boolean colorsDirty;
  public final Interpolator[] interpolators = new Interpolator[4];

  /**
   * LINE_DELAYS and LINE_OFFSETS are read at the same index as the interpolators, so each
   * segment's timing in milliseconds pairs with its own interpolator.
   */
  public static final int[] LINE_DELAYS =
      new int[] {533, 567, 850, 750};

  public static final int[] LINE_OFFSETS =
      new int[] {1267, 1000, 333, 0};

  /**
   * Lets the ObjectAnimator read and write animationFraction, so every animated frame goes through
   * setAnimationFraction.
   */
  public static final Property<LinearIndicatorDrawable, Float> ANIMATION_FRACTION =
      new Property<LinearIndicatorDrawable, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndicatorDrawable d) {
          return d.getAnimationFraction();
        }

        @Override
        public void set(LinearIndicatorDrawable d, Float value) {
          d.setAnimationFraction(value);
        }
      };

  public LinearIndicatorDrawable(Context context, LinearIndicatorSpec spec) {
    super(2);
    this.spec = spec;
    interpolators[LINE1_HEAD_INDEX] =
        AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator);
    interpolators[LINE1_TAIL_INDEX] =
        AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator);
    interpolators[LINE2_HEAD_INDEX] =
        AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator);
    interpolators[LINE2_TAIL_INDEX] =
        AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator);
  }

  @Override
  public void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void resetProperties() {
    resetColors();
  }

  @Override
  public void registerCompleteCallback(AnimationEndCallback callback) {
    endCallback = callback;
  }

  @Override
  public void requestCancelAfterCycle() {
    if (drawable.isVisible()) {
      endRequested = true;
      // With repeat count 0, the running cycle ends normally and onAnimationEnd sees endRequested;
      // an invisible drawable is cancelled at once instead.
      animator.setRepeatCount(0);
    } else {
      cancelAnimator();
    }
  }

  @Override
  public void startAnimator() {
    ensureAnimator();
    // Colors are reset before start, so each run begins at the first indicator color.
    resetColors();
    animator.start();
  }

  @Override
  public void unregisterCompleteCallback() {
    endCallback = null;
  }

  public final float getAnimationFraction() {
    return animationFraction;
  }

  public final void ensureAnimator() {
    // Built once and reused; later starts keep the same animator and listener.
    if (animator == null) {
      animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0, 1);
      animator.setDuration(TOTAL_DURATION_IN_MILLISECONDS);
      // A null interpolator makes the animator advance linearly, leaving all easing to the
      // per-segment interpolators.
      animator.setInterpolator(null);

      animator.setRepeatCount(ValueAnimator.INFINITE);

      animator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              if (endRequested) {
                // Infinite repeat is restored before the callback runs, so a later start cycles
                // again; the flag is cleared afterwards.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                endCallback.onAnimationEnd(drawable);
                endRequested = false;
              }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
              super.onAnimationRepeat(animation);

              // The index wraps with modulo, so with three colors it runs 0, 1, 2, 0 across
              // repeats.
              currentIndex = (currentIndex + 1) % spec.indicatorColors.length;
              colorsDirty = true;
            }
          });
    }
  }

  public final void updateColors() {
    if (colorsDirty) {

      // Every entry of colors gets the same color, composited with the drawable's current alpha.
      Arrays.fill(
          colors, MaterialColors.compositeARGBWithAlpha(spec.indicatorColors[currentIndex], drawable.getAlpha()));
      colorsDirty = false;
    }
  }

  public void resetColors() {
    currentIndex = 0;
    int color = MaterialColors.compositeARGBWithAlpha(spec.indicatorColors[0], drawable.getAlpha());
    colors[0] = color;
    colors[1] = color;
  }

  public void setAnimationFraction(float animationFraction) {
    this.animationFraction = animationFraction;

    // A fraction of 0.5 becomes 900 ms, which is matched against each segment's offset and delay.
    int fractionInRange = (int) (animationFraction * TOTAL_DURATION_IN_MILLISECONDS);
    updateSegmentFractions(fractionInRange);
    updateColors();
    drawable.invalidateSelf();
  }

  public final void updateSegmentFractions(int animationFractionInRange) {
    for (int i = 0; i < 4; i++) {
      float segmentFraction =
          segmentProgress(animationFractionInRange, LINE_OFFSETS[i], LINE_DELAYS[i]);
      segmentFractions[i] = interpolators[i].getInterpolation(segmentFraction);
      // The interpolated value is clamped to the range 0 to 1 because an interpolator may
      // overshoot.
      segmentFractions[i] =
          Math.max(0, Math.min(1, segmentFractions[i]));
    }
  }
}
