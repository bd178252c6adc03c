// Stand-in: obfuscated CornerSize of the bundled Material Components (member a = getCornerSize), implemented by unnamed/PercentSizeEdge.java.
package unnamed;

import android.graphics.RectF;

public interface u35 {
    float a(RectF bounds);
}
