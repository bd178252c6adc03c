/*
 * Holds a drawable with its uri, scale, width and height as final fields and returns them through
 * the da0 overrides; the constructor stores all five values without checks, so null or negative
 * values pass straight through.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

/**
 * Wrapper around a {@link Drawable}.
 */
public final class DrawableNativeImage extends da0 {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public DrawableNativeImage(
            Drawable drawable,
            Uri uri,
            double scale,
            int width,
            int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final double L3() {
        return scale;
    }

    @Override
    public final u50 S1() throws RemoteException {
        // Z0 is called again on every call, and nothing is cached here.
        return v50.Z0(drawable);
    }

    @Override
    public final Uri a0() throws RemoteException {
        return uri;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }
}
