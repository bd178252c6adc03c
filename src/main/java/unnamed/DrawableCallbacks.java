/*
 * Contract for receiving padding and a background drawable and for reporting visibility.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallbacks {

    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    boolean isVisible();
}
