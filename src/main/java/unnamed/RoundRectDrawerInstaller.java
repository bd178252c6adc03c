/*
 * i() sets the static g4.r callback to one that draws a rounded rectangle, using the given radius
 * for both corner axes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectDrawerInstaller extends c4{
    @Override
    public void i() {
        g4.r = new g4.a() {
            @Override
            public void a(Canvas canvas, RectF rectF, float radius, Paint paint) {
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        };
    }
}
