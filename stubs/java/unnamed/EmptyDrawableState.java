// Stand-in: the constant state of the unknown bundled library's empty drawable, made by unnamed/EmptyDrawable.java.
package unnamed;

import android.graphics.drawable.Drawable;

public final class EmptyDrawableState extends Drawable.ConstantState {
    public EmptyDrawableState(Object marker) {
    }

    @Override
    public Drawable newDrawable() {
        return EmptyDrawable.getInstance();
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
