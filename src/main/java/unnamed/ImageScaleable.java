package unnamed;

import android.widget.ImageView;

/**
 * Interface for objects that can apply image scaling.
 */
public interface ImageScaleable {
    /**
     * Takes one of the standard ImageView.ScaleType values to apply.
     */
    void setImageScaleType(ImageView.ScaleType scaleType);
}
