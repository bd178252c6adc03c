// Stand-in: synthetic constructor marker of the bundled ExoPlayer's frame listener, named by unnamed/FrameRenderedListener.java.
package unnamed;

public final class AccessMarker {
}
