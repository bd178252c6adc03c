/*
 * Adapts an AdAdapter to VideoControllerSource by forwarding getVideoController to it, letting any
 * zzdlr it throws pass through. create is a static shorthand for the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdlr;

public final class VideoControllerAdapter implements VideoControllerSource {
    public final AdAdapter videoController;

    public VideoControllerAdapter(AdAdapter videoController) {
        this.videoController = videoController;
    }

    public static VideoControllerSource create(AdAdapter videoController) {
        return new VideoControllerAdapter(videoController);
    }

    @Override
    public final VideoControllerHandle getVideoController() throws zzdlr {
        return this.videoController.getVideoController();
    }
}
