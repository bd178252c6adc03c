// Stand-in: obfuscated androidx.appcompat.widget.DrawableUtils of the bundled appcompat copy (d = parseTintMode), called by unnamed/SeekBarTickHelper.java.
package unnamed;

import android.graphics.PorterDuff;

public final class t2 {
    public static PorterDuff.Mode d(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
