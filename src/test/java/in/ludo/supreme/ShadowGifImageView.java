package in.ludo.supreme;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Host support only: the GIF decoder of pl.droidsonroids.gif is a native library that Robolectric
 * (the JVM host) cannot load, so on the host a GifImageView shows its image as a plain ImageView.
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {

    @RealObject
    private GifImageView gifView;

    @Implementation
    protected void setImageResource(int resId) {
        ImageView view = gifView;
        view.setImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId));
    }

    @Implementation
    protected void setBackgroundResource(int resId) {
        ImageView view = gifView;
        view.setBackground(resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId));
    }
}
