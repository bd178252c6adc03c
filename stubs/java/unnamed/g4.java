// Stand-in: obfuscated RoundRectDrawableWithShadow of the bundled androidx cardview copy; its static round-rect helper r, set by unnamed/RoundRectDrawerInstaller.java.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class g4 {
    public static a r;

    public interface a {
        void a(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
