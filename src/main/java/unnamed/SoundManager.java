package unnamed;

import android.media.MediaPlayer;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * The looping menu music: paused while something else speaks or plays, resumed after when the
 * music setting is on.
 */
public class SoundManager {
    public static MediaPlayer musicPlayer;

    public static void resumeMusic() {
        if (!PreferenceManagerApp.isMusicEnabled() || PreferenceManagerApp.getContext() == null) return;
        try {
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer.create(PreferenceManagerApp.getContext(), R.raw.game_music);
                if (musicPlayer == null) return;
                musicPlayer.setLooping(true);
            }
            if (!musicPlayer.isPlaying()) musicPlayer.start();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void pauseMusic() {
        try {
            if (musicPlayer != null && musicPlayer.isPlaying()) musicPlayer.pause();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
