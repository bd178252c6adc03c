/*
 * Controls speech output in one of three modes. TTS speaks through the static SpeechEngine, while
 * LOCAL and REMOTE each start a new SpeechSession that reports back to this object. Engine
 * callbacks forward to the NetworkEventListener and update the static initialized flag, which
 * isSpeaking returns; start sets it true and stop sets it false before switching on mode. Static
 * helpers forward engine setup, language and credentials straight to SpeechEngine.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public final class TtsSpeechController implements SpeechController, SpeechEngine.SpeechEventListener {

  /**
   * Static and shared by every controller. isSpeaking reports it, and start, stop and each
   * callback on any instance overwrite it.
   */
  public static boolean initialized;
  public static String sdkVersion = "22222";

  public SpeechMode mode;
  public String apiKey;
  public String secret;
  public String language;
  public Context context;
  /**
   * Set only to false here; its current value is passed to each new SpeechSession.
   */
  public boolean ready = false;

  public NetworkEventListener listener;

  public SpeechSession localEngine;

  public enum SpeechMode {
    TTS, REMOTE, LOCAL,
  }


  public TtsSpeechController(SpeechMode mode, String key, String secret, String language, NetworkEventListener listener, Context context) {
    this.mode = mode;
    this.apiKey = key;
    this.secret = secret;
    this.language = language;
    this.listener = listener;
    this.context = context;
  }

  public static void initEngine(Context context, SpeechEngine.TtsManagerListener listener) {
    SpeechEngine.initialize(context, listener);
  }

  public static boolean isSpeaking() {
    return initialized;
  }

  public static boolean isLocaleSupported(Locale locale) {
    return SpeechEngine.isLanguageSupported(locale);
  }

  public static boolean isEngineAvailable() {
    return SpeechEngine.isAvailable();
  }

  public static void setLanguage(String newLanguage) {
    SpeechEngine.setLanguage(newLanguage);
  }

  public static void setCredentials(String speechKey, String speechSecret, String iamId) {
    SpeechEngine.setCredentials(speechKey, speechSecret, iamId);
  }

  @Override
  public void onError(String utteranceId, Exception error) {
    // Error, completion and stop callbacks clear the shared flag after notifying the listener.
    listener.onSpeechError(utteranceId, error);
    this.initialized = false;
  }

  @Override
  public void onCompleted(String utteranceId) {
    listener.onSpeechStopped(utteranceId);
    this.initialized = false;
  }

  @Override
  public void onStopped(String utteranceId) {
    listener.onSpeechStopped(utteranceId);
    this.initialized = false;
  }

  @Override
  public void onStart(String utteranceId) {
    // onStart and onSpeaking both map to onSpeechStart and set the flag.
    listener.onSpeechStart(utteranceId);
    this.initialized = true;
  }

  @Override
  public void onSpeaking(String utteranceId) {
    listener.onSpeechStart(utteranceId);
    this.initialized = true;
  }

  @Override
  public void onSynthesisError(String utteranceId) {
    // The engine supplies no exception for synthesis errors, so one is built for the listener.
    listener.onSpeechError(utteranceId, new Exception("Error while synthesizing speech message."));
    this.initialized = false;
  }

  public boolean isReady() {
    return this.ready;
  }

  public void start() {
    // Set before the mode switch, so isSpeaking reports true even before the engine has begun.
    this.initialized = true;
    switch (mode) {
      case LOCAL:
        startEngine(SpeechMode.LOCAL);
        break;
      case REMOTE:
        startEngine(SpeechMode.REMOTE);
        break;
      case TTS:
        startTts();
        break;
    }
  }

  public final void startEngine(SpeechMode mode) {
    // Each start replaces localEngine with a new session, so stopEngine reaches only the latest
    // one.
    this.localEngine = new SpeechSession(mode, apiKey, language, secret, this.ready, context, this);
    this.localEngine.start();
  }

  public final void startTts() {
    SpeechEngine.speak(apiKey, secret, this);
  }

  public void stop() {
    this.initialized = false;
    switch (mode) {
      case LOCAL:
        // localEngine is assigned only by a start in LOCAL or REMOTE mode.
        stopEngine();
        break;
      case REMOTE:
        stopEngine();
        break;
      case TTS:
        // In TTS mode the engine is told to stop only when it reports speaking.
        if (SpeechEngine.isSpeaking()) {
          SpeechEngine.stop();
        }
        break;
    }
  }

  public final void stopEngine() {
    // The null check covers a stop before any LOCAL or REMOTE start.
    if (this.localEngine != null) {
      this.localEngine.stop();
    }
  }
}
