/*
 * Declares one operation that measures a rectangle and returns a float.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
  float measure(RectF rect);
}
