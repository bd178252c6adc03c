package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The assistant's text-to-speech, over the platform TextToSpeech. Utterance events are delivered
 * to each utterance's listener on the main thread.
 */
public final class SpeechEngine {

    public static final String TAG = "SpeechEngine";
    public static SpeechEngine instance;

    public TextToSpeech textToSpeech;
    public boolean available;
    public Locale locale = new Locale("en", "IN");
    public final Map<String, SpeechEventListener> listeners = new ConcurrentHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the platform engine; listener hears its init status (TextToSpeech.SUCCESS or ERROR).
     */
    public static void initialize(Context context, final TtsManagerListener listener) {
        final SpeechEngine engine = new SpeechEngine();
        instance = engine;
        engine.textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            engine.available = status == TextToSpeech.SUCCESS;
            if (engine.available && engine.textToSpeech != null)
                engine.textToSpeech.setLanguage(engine.locale);
            if (listener != null)
                listener.onInit(status);
        });
        engine.textToSpeech.setOnUtteranceProgressListener(engine.new ProgressListener());
    }

    public static SpeechEngine getInstance() {
        return instance;
    }

    public static boolean isAvailable() {
        return instance != null && instance.available;
    }

    public static boolean isLanguageSupported(Locale locale) {
        return isAvailable() && instance.textToSpeech.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE;
    }

    /**
     * Speaks in the given language, as spoken in India.
     */
    public static void setLanguage(String language) {
        applyLocale(new Locale(language, "IN"));
    }

    /**
     * Sets the speaking language and country. The platform engine offers no voice choice by gender,
     * so the gender keeps the engine's default voice.
     */
    public static void setCredentials(String language, String country, String gender) {
        applyLocale(new Locale(language, country));
    }

    public static void applyLocale(Locale locale) {
        if (instance == null)
            return;
        instance.locale = locale;
        if (instance.available)
            instance.textToSpeech.setLanguage(locale);
    }

    /**
     * Speaks text, replacing whatever is being spoken.
     */
    public static void speak(String text, String utteranceId, SpeechEventListener listener) {
        if (!isAvailable()) {
            listener.onError(utteranceId, new Exception("Text to speech is not available"));
            return;
        }
        instance.listeners.put(utteranceId, listener);
        if (instance.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) != TextToSpeech.SUCCESS) {
            instance.listeners.remove(utteranceId);
            listener.onSynthesisError(utteranceId);
        }
    }

    public static boolean isSpeaking() {
        return instance != null && instance.textToSpeech != null && instance.textToSpeech.isSpeaking();
    }

    public static void stop() {
        if (instance != null && instance.textToSpeech != null)
            instance.textToSpeech.stop();
    }

    public final class ProgressListener extends UtteranceProgressListener {

        @Override
        public void onStart(String utteranceId) {
            final SpeechEventListener listener = listeners.get(utteranceId);
            if (listener != null)
                mainHandler.post(() -> listener.onStart(utteranceId));
        }

        @Override
        public void onDone(String utteranceId) {
            final SpeechEventListener listener = listeners.remove(utteranceId);
            if (listener != null)
                mainHandler.post(() -> listener.onCompleted(utteranceId));
        }

        /**
         * An utterance cut off by stop() or by the next one ends silently: its listener was the
         * one that stopped it.
         */
        @Override
        public void onStop(String utteranceId, boolean interrupted) {
            listeners.remove(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            final SpeechEventListener listener = listeners.remove(utteranceId);
            if (listener != null)
                mainHandler.post(() -> listener.onSynthesisError(utteranceId));
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            final SpeechEventListener listener = listeners.remove(utteranceId);
            if (listener != null)
                mainHandler.post(() -> listener.onError(utteranceId, new Exception("Text to speech error " + errorCode)));
        }
    }

    public interface TtsManagerListener {
        void onInit(int status);
    }

    /**
     * Events of one utterance.
     */
    public interface SpeechEventListener {
        void onStart(String utteranceId);

        void onSpeaking(String utteranceId);

        void onCompleted(String utteranceId);

        void onStopped(String utteranceId);

        void onError(String utteranceId, Exception error);

        void onSynthesisError(String utteranceId);
    }
}
