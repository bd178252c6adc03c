package unnamed;

/**
 * Plays one utterance: a TTS phrase or an audio clip.
 */
public interface SpeechController {

    void start();

    void stop();

    boolean isReady();
}
