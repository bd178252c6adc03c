// Stand-in: obfuscated androidx.core.graphics.drawable.DrawableCompat of the bundled androidx core copy (member names differ), members called by unnamed/SeekBarTickHelper.java only; they forward to the served DrawableCompat.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class t7 {
    public static Drawable r(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void o(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void p(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }

    public static boolean m(Drawable drawable, int layoutDirection) {
        return DrawableCompat.setLayoutDirection(drawable, layoutDirection);
    }
}
