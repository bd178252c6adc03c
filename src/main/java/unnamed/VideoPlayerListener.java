package unnamed;

/**
 * Told by the video player fragment about its playback: playing/paused, and the end of the
 * session (the video completed, or the user closed it).
 */
public interface VideoPlayerListener {
    /**
     * Playback started (true) or paused (false). Screens that only care about the end leave it empty.
     */
    default void onPlayerStateChanged(boolean playing) {
    }

    /**
     * The video session is over: completed is true when the video played to its end, isDismissed
     * when the user closed the player.
     */
    void onMisariaSessionEnded(boolean completed, boolean isDismissed);
}
