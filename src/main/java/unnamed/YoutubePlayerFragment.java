package unnamed;

/**
 * The home screen's full-screen how-to-play video. Stopping it hides the player on the home
 * screen (its reveal animation).
 */
public class YoutubePlayerFragment extends YoutubeFragment {
    public DashboardListener listener;

    public static YoutubePlayerFragment newInstance(String videoId, DashboardListener listener) {
        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.videoId = videoId;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void setPlaying(boolean play) {
        super.setPlaying(play);
        if (!play && listener != null) {
            listener.animateReveal(true, false);
        }
    }
}
