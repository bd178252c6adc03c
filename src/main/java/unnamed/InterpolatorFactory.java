package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Interpolators by type code. The adapters use type 8 for their 200 ms chevron turns.
 */
public class InterpolatorFactory {
    public static final int LINEAR = 0;
    public static final int EASE_IN_OUT = 8;

    public static Interpolator create(int type) {
        switch (type) {
            case LINEAR:
                return new LinearInterpolator();
            case EASE_IN_OUT:
                return new FastOutSlowInInterpolator();
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }
}
