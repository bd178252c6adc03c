package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;

/**
 * Plays one audio clip with a MediaPlayer. A LOCAL clip is a raw resource whose id is given as a
 * string; a REMOTE clip is a file of the language's downloaded audio folder. Start, completion and
 * errors go to the listener under the utterance id.
 */
public final class SpeechSession {

    public final TtsSpeechController.SpeechMode mode;
    public final String source;
    public final String language;
    public final String utteranceId;
    /**
     * Whether the caller reported the clip as already prepared; the player prepares it either way.
     */
    public final boolean ready;
    public final Context context;
    public final SpeechEngine.SpeechEventListener listener;
    public MediaPlayer player;

    public SpeechSession(TtsSpeechController.SpeechMode mode, String source, String language, String utteranceId,
                         boolean ready, Context context, SpeechEngine.SpeechEventListener listener) {
        this.mode = mode;
        this.source = source;
        this.language = language;
        this.utteranceId = utteranceId;
        this.ready = ready;
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        try {
            player = new MediaPlayer();
            if (mode == TtsSpeechController.SpeechMode.LOCAL) {
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(Integer.parseInt(source));
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                File file = new File(AssistantUtils.getAssistantDirectory(context.getFilesDir().getAbsolutePath())
                        + "/" + language + "/" + source);
                player.setDataSource(file.getAbsolutePath());
            }
            player.setOnPreparedListener(mp -> {
                mp.start();
                listener.onStart(utteranceId);
            });
            player.setOnCompletionListener(mp -> {
                release();
                listener.onCompleted(utteranceId);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                listener.onError(utteranceId, new Exception("Media player error " + what + "/" + extra));
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            listener.onError(utteranceId, e);
        }
    }

    /**
     * Stops the clip without reporting it: the caller stopped it.
     */
    public void stop() {
        if (player != null) {
            try {
                if (player.isPlaying())
                    player.stop();
            } catch (IllegalStateException e) {
                AssistantUtils.log('e', "SpeechSession", "Player was not playing");
            }
            release();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
