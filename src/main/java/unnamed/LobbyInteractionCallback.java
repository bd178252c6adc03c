package unnamed;

import com.misaria.sdk.MisariaAssistant;

import java.lang.ref.WeakReference;

/**
 * Forwards the results of an assistant interaction played on a lobby row to the lobby screen,
 * without keeping the screen alive.
 */
public class LobbyInteractionCallback implements MisariaAssistant.InteractionCallback {
    public final WeakReference<MisariaAssistant.InteractionCallback> target;

    public LobbyInteractionCallback(MisariaAssistant.InteractionCallback screen) {
        this.target = new WeakReference<>(screen);
    }

    @Override
    public void onInteractionComplete(InteractionResult requestStatus) {
        MisariaAssistant.InteractionCallback callback = target.get();
        if (callback != null) {
            callback.onInteractionComplete(requestStatus);
        }
    }

    @Override
    public void onInteractionPlayed(InteractionResult requestStatus) {
        MisariaAssistant.InteractionCallback callback = target.get();
        if (callback != null) {
            callback.onInteractionPlayed(requestStatus);
        }
    }

    @Override
    public void onStarted() {
        MisariaAssistant.InteractionCallback callback = target.get();
        if (callback != null) {
            callback.onStarted();
        }
    }

    @Override
    public void onLanguageReady(String language) {
        MisariaAssistant.InteractionCallback callback = target.get();
        if (callback != null) {
            callback.onLanguageReady(language);
        }
    }

    @Override
    public void onInteractionFailed(InteractionResult requestStatus, Exception e) {
        MisariaAssistant.InteractionCallback callback = target.get();
        if (callback != null) {
            callback.onInteractionFailed(requestStatus, e);
        }
    }
}
