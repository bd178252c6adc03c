// Stand-in: obfuscated androidx.appcompat.widget.TintTypedArray of the bundled appcompat copy (member names differ from the served one), members called by unnamed/SeekBarTickHelper.java only.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class l3 {
    public final TypedArray wrapped;

    public l3(TypedArray wrapped) {
        this.wrapped = wrapped;
    }

    public static l3 v(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new l3(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public TypedArray r() {
        return wrapped;
    }

    public Drawable g(int index) {
        return wrapped.getDrawable(index);
    }

    public Drawable h(int index) {
        return wrapped.hasValue(index) ? wrapped.getDrawable(index) : null;
    }

    public boolean s(int index) {
        return wrapped.hasValue(index);
    }

    public int k(int index, int defValue) {
        return wrapped.getInt(index, defValue);
    }

    public ColorStateList c(int index) {
        return wrapped.getColorStateList(index);
    }

    public void w() {
        wrapped.recycle();
    }
}
