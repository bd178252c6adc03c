package unnamed;

import android.text.TextUtils;

import java.util.Map;

/** Handles render_in_browser messages. */
public final class RenderInBrowserHandler implements MessageHandler {
    public final BrowserRenderSetter renderer;

    public RenderInBrowserHandler(BrowserRenderSetter renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void handle(Map<String, String> map) {
        String renderInBrowser = map.get("render_in_browser");
        // A missing or empty value leaves the render setting unchanged.
        if (!TextUtils.isEmpty(renderInBrowser)) {
            try {
                // parseBoolean gives true only for "true" in any case, and any other text means
                // false. A failure in the setter surfaces as IllegalStateException.
                this.renderer.setRenderInBrowser(Boolean.parseBoolean(renderInBrowser));
            } catch (Exception ex) {
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
