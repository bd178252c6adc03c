package unnamed;

import android.view.View;

/**
 * A video the screen plays over itself (how to play, the onboarding video). A mandatory video has
 * no close button of its own. The listener hears when playback starts and when the session ends.
 */
public class VideoPlayerFragment extends YoutubeFragment {
    public VideoPlayerListener listener;
    public boolean mandatory;

    public static VideoPlayerFragment newInstance(String videoId, VideoPlayerListener listener, Boolean mandatory) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.videoId = videoId;
        fragment.listener = listener;
        fragment.mandatory = Boolean.TRUE.equals(mandatory);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton.setVisibility(mandatory ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPlaybackStarted() {
        if (listener != null) listener.onPlayerStateChanged(true);
    }

    @Override
    public void onCloseClicked() {
        close(false);
    }

    /** Ends the session: completed when the video played out, otherwise the user closed it. */
    public void close(boolean completed) {
        setPlaying(false);
        if (listener != null) {
            listener.onPlayerStateChanged(false);
            listener.onMisariaSessionEnded(completed, !completed);
        }
    }
}
