// Stand-in: ExoPlayer's MediaCodecVideoRenderer (renamed; the bundled ExoPlayer is not served here), members used by unnamed/FrameRenderedListener.java only.
package unnamed;

public class VideoDecoder {
    public FrameRenderedListener currentListener;

    public void renderFrame() {
    }
}
