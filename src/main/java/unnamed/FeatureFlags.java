package unnamed;

import android.content.Context;

import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * Features of this build of the app, some of them switched by the remote config.
 */
public class FeatureFlags {

    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * Tables seat four players in this build.
     */
    public boolean isTwoPlayerMode() {
        return false;
    }

    public boolean isFcmEnabled() {
        return true;
    }

    public boolean isSideButtonEnabled() {
        return true;
    }

    /**
     * Whether the server decides if the winner screen shows share options.
     */
    public boolean isShareOptionsControlled() {
        return true;
    }

    /**
     * The voice assistant runs when the remote config enables it.
     */
    public boolean isAssistantSupported(Context context) {
        PreferenceManagerApp app = (PreferenceManagerApp) context.getApplicationContext();
        return app.remoteConfig != null && app.remoteConfig.isMisariaEnabled;
    }

    /**
     * Background music plays unless the remote config turns it off.
     */
    public boolean isMusicAvailable(Context context) {
        PreferenceManagerApp app = (PreferenceManagerApp) context.getApplicationContext();
        return app.remoteConfig == null || app.remoteConfig.enableMusic;
    }
}
