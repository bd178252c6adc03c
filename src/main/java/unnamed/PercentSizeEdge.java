/*
 * Measures an edge as a fixed fraction of a rectangle's height, with equality based on that
 * fraction alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentSizeEdge implements u35 {

    public final float percent;

    public PercentSizeEdge(float percent) {
        this.percent = percent;
    }

    @Override
    public float a(RectF box) {
        // For example, a box 200 pixels high with percent 0.1 gives 20.
        return box.height() * percent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentSizeEdge)) {
            return false;
        }
        PercentSizeEdge percentThickness = (PercentSizeEdge) other;
        return (percent == percentThickness.percent);
    }

    @Override
    public int hashCode() {
        // Boxes percent into a Float, so equal fractions give equal hashes.
        return Arrays.hashCode(new Object[]{percent});
    }
}
