package unnamed;

/**
 * Receives the progress of one spoken utterance (a TTS phrase or an audio clip), identified by the
 * utterance id given when it was started. TtsSpeechController reports to it; MisariaAssistant
 * implements it to chain the screen's interactions.
 */
public interface NetworkEventListener {

    void onSpeechStart(String utteranceId);

    /**
     * The utterance has finished playing.
     */
    void onSpeechStopped(String utteranceId);

    void onSpeechError(String utteranceId, Exception error);

    void onSpeechProgress(int percentageDone);
}
