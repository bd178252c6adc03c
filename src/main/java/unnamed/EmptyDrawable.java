/*
 * A drawable that draws nothing and ignores alpha and color filter, shared as one instance with
 * one constant state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class EmptyDrawable extends Drawable {
    public static final EmptyDrawable INSTANCE = new EmptyDrawable();
    public static final EmptyDrawableState CONSTANT_STATE = new EmptyDrawableState(null);

	public static EmptyDrawable getInstance() {
		return INSTANCE;
	}

    @Override
    public final Drawable.ConstantState getConstantState() {
        return CONSTANT_STATE;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, so this drawable is not treated as covering what lies
        // behind it.
        return -2;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
