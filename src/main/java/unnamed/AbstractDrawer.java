package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base abstract class for the drawers.
 */
public abstract class AbstractDrawer<S extends x25>{
    /**
     * Null until setDelegate is called; the constructor sets only the shape.
     */
    public z25 delegate;
    public S shape;

    public AbstractDrawer(S shape) {
      this.shape = shape;
    }

    /**
     * Calling again replaces the delegate; the last call wins.
     */
    public void setDelegate(z25 delegate){
        this.delegate = delegate;
    }

    /**
     * Updates the shape, then draws the background.
     */
    public void draw(Canvas canvas, float animationValue) {
      shape.e();
      drawBackground(canvas, animationValue);
    }

    /**
     * Draws the background.
     */
    public abstract void drawBackground(Canvas canvas, float animationValue);

    /**
     * Draws a progress segment using an index.
     */
    public abstract void drawSegment(Canvas canvas, final Paint segmentPaint, float arcWidth, float startDegree, int segmentIndex);

    /**
     * Draws the label.
     */
    public abstract void drawLabel(Canvas canvas, Paint paint);

    /**
     * Return the shape width.
     */
    public abstract int getPreferredWidth();

    /**
     * Return the shape height.
     */
    public abstract int getPreferredHeight();
}
