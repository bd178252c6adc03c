/*
 * Interpolates each edge of a Rect linearly between a start and an end value for animations. When
 * reusableRect is set, the result is written into it instead of a new Rect being allocated.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    public Rect reusableRect;

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // For example, left moving from 0 to 100 at fraction 0.25 gives 0 + (int) 25.0 = 25. The
        // int casts truncate toward zero.
        int endLeft = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int endTop = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int endRight = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int endBottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        if (reusableRect == null) {
            return new Rect(endLeft, endTop, endRight, endBottom);
        } else {
            // Every call returns this same instance, so a caller must copy it before the next
            // evaluation.
            reusableRect.set(endLeft, endTop, endRight, endBottom);
            return reusableRect;
        }
    }

}
