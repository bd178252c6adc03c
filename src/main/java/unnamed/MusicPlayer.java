package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the looping game music.
 */
public class MusicPlayer {

    private static MediaPlayer mediaPlayer;

    /**
     * Starts the music, or resumes it when it is already loaded. Does nothing while it plays.
     */
    public static void startMusic(Context context) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context.getApplicationContext(), in.ludo.supreme.R.raw.game_music);
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.setLooping(true);
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
