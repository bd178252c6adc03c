package in.ludo.supreme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The turn timer ring around a seat's avatar. The value is the share of the turn left, from 1
 * (full ring) down to 0; the ring is drawn clockwise from the top in the foreground colour over
 * a full ring in the background colour.
 */
public class CircularProgress extends View {

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float value = 1.0F;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.TRANSPARENT);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setColor(Color.GREEN);
    }

    public void setForegroundColor(int color) {
        foregroundPaint.setColor(color);
        postInvalidate();
    }

    /** The colour of the ring behind the progress, not the view's background. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        postInvalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0.0F, Math.min(1.0F, value));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = foregroundPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(bounds, -90, 360 * value, false, foregroundPaint);
    }
}
