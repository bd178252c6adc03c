/*
 * Contract for an embedded video player. Callers set an event listener and a controls mode, then
 * load a video by id, and a separate callback reports when a player is attached to or detached
 * from a target.
 */
package unnamed;

/**
 * The YouTube player contract.
 */
public interface YouTubePlayerContract {

    interface PlayerTarget {
    }

    /**
     * Reported to PlayerEventListener.onPlayerError.
     */
    enum PlaybackError {
        EMBEDDING_DISABLED,
        BLOCKED_FOR_APP,
        NOT_PLAYABLE,
        NETWORK_ERROR,
        UNAUTHORIZED_OVERLAY,
        PLAYER_VIEW_TOO_SMALL,
        PLAYER_VIEW_NOT_VISIBLE,
        EMPTY_PLAYLIST,
        AUTOPLAY_DISABLED,
        USER_DECLINED_RESTRICTED_CONTENT,
        USER_DECLINED_HIGH_BANDWIDTH,
        UNEXPECTED_SERVICE_DISCONNECTION,
        INTERNAL_ERROR,
        UNKNOWN
    }

    enum ControlsMode {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }

    /**
     * Sets the {@link PlayerEventListener} to the player.
     *
     * @param listener {@link PlayerEventListener}
     */
    void setListener(PlayerEventListener listener);

    /**
     * Sets the {@link ControlsMode} of the player.
     *
     * @param controlsMode the {@link ControlsMode}
     */
    void setControlsMode(ControlsMode controlsMode);

    void loadVideo(final String id);

    /**
     * Registered through setListener; receives readiness, event data strings, play start, play
     * end, fullscreen changes and errors.
     */
    interface PlayerEventListener {

        void onPlayerReady();

        void onPlayerMessage(String eventData);

        void onPlayStarted();

        void onPlayEnded();

        void onFullscreenChanged();

        void onPlayerError(PlaybackError playbackError);
    }

    interface PlayerCallback {

        void onPlayerAttached(PlayerTarget playerTarget, YouTubePlayerContract youTubePlayer, boolean hasToPlayVideo);

        /**
         * Detach passes the player view rather than the contract instance handed over on attach.
         */
        void onPlayerDetached(PlayerTarget playerTarget, PlayerView youTubePlayerView);
    }
}
