package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzvj;

/**
 * Subclasses supply the layout id, cover view and images. populate receives the container to fill
 * and a zzvj value.
 */
public abstract class NativeAdRenderer extends AdViewBase {

    public NativeAdRenderer(AdViewParams viewParams) {
        super(viewParams);
    }

    public abstract void populate(ViewGroup container, zzvj adSize);

    public abstract void release();

    public abstract View getCoverView();

    public abstract AdPlacement getPrimaryImage();

    public abstract AdSizeInfo getAdSize();

    public abstract int getLayoutId();

    public abstract AdPlacement getSecondaryImage();
}
