/*
 * Registers itself as the frame-rendered listener of a media codec when constructed. For each
 * frame the codec reports as rendered, it asks the decoder to render, but only while it is still
 * the decoder's current listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Handler;

@TargetApi(23)
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
   public final VideoDecoder decoder;

   public FrameRenderedListener(VideoDecoder decoder, MediaCodec codec) {
      this.decoder = decoder;
      // The no-argument Handler binds to the constructing thread's looper, so render callbacks run
      // on that thread.
      codec.setOnFrameRenderedListener(this, new Handler());
   }

   public FrameRenderedListener(VideoDecoder decoder, MediaCodec codec, AccessMarker marker) {
      this(decoder, codec);
   }

   @Override
   public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
      // Only the listener currently registered with the decoder triggers a render.
      if(this == this.decoder.currentListener) {
         this.decoder.renderFrame();
      }

   }
}
