package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * Plays the result sound once when the user has lost a game (R.raw.losingsound), if sound is on.
 */
public class LoseMusicPlayer {

    private static MediaPlayer mediaPlayer;

    public static void play(Context context) {
        try {
            if (!PreferenceManagerApp.isSoundEnabled()) {
                return;
            }
            stop();
            mediaPlayer = MediaPlayer.create(context.getApplicationContext(), in.ludo.supreme.R.raw.losingsound);
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setOnCompletionListener(player -> stop());
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Stops and releases the player; does nothing when nothing plays.
     */
    public static void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } finally {
                mediaPlayer = null;
            }
        }
    }
}
