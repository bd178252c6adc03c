package unnamed;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/** Helper class responsible for tracking the active state of a {@link WebViewBridge}. */
public final class ActiveViewTracker implements ViewabilityListener {

    public final Executor executor;
    public final ActiveViewJsonBuilder jsonBuilder;
    public final Clock clock;

    public boolean isViewActive = false;
    public boolean isHidden = false;
    public ActiveViewState state = new ActiveViewState();
    public WebViewBridge webView;

    public ActiveViewTracker(
            Executor executor,
            ActiveViewJsonBuilder jsonBuilder,
            Clock clock) {
        this.executor = executor;
        this.jsonBuilder = jsonBuilder;
        this.clock = clock;
    }

    /** {@inheritDoc} */
    @Override
    public final void onActiveViewChanged(ViewabilityEvent event) {
        // While hidden, the state is reported as not visible, whatever the event says.
        state.visible = isHidden
                ? false
                : event.visible;
        // The state is updated even while paused, so resume sends the latest one.
        state.timestamp = clock.elapsedRealtime();
        state.event = event;
        if (isViewActive) {
            updateActiveView();
        }
    }

    public final void pause() {
        isViewActive = false;
    }

    public final void resume() {
        isViewActive = true;
        updateActiveView();
    }

    /**
     * The JSON is built on the calling thread, and only the send runs on the executor. Without a
     * webView, the update is dropped.
     */
    public final void updateActiveView() {
        try {
            final JSONObject jsonState = jsonBuilder.build(state);
            if (webView != null) {
                executor.execute(() -> webView.sendEvent("AFMA_updateActiveView", jsonState));
            }
        } catch (JSONException e) {
            AdLogger.logError("Failed to call video active view js", e);
        }
    }

    public final void setWebView(WebViewBridge webView) {
        this.webView = webView;
    }

    /**
     * Affects later events only. The stored state is not rewritten.
     */
    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
