package unnamed;

import android.content.Context;

import com.misaria.sdk.MisariaAssistant;

import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * The home screen's hooks into the voice assistant: starts the assistant once, and keeps the
 * menu music quiet while an interaction speaks.
 */
public final class MisariaHelper {

    private MisariaHelper() {
    }

    /** Starts the assistant SDK; the speech engine reports 200 or 500 when ready. */
    public static void init(Context appContext) {
        MisariaAssistant.initialize(appContext, new MisariaAssistant.InitListener() {
            @Override
            public void onInitialized(int response) {
                LogUtils.logDebug("Misaria initialized: " + response);
            }
        });
    }

    /** An interaction is about to speak: the music pauses under it. */
    public static void startTracking() {
        SoundManager.pauseMusic();
    }

    /** The interaction has ended: the music plays again if the player has it on. */
    public static void stopTracking() {
        if (PreferenceManagerApp.isMusicEnabled()) {
            SoundManager.resumeMusic();
        }
    }
}
