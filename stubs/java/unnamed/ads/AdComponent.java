// Stand-in: the ads SDK's per-request renderer component; AdSignalsProvider calls it AdComponent, a
// name unnamed/AdComponent.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import java.util.concurrent.Executor;

import unnamed.AdController;
import unnamed.PendingAd;
import unnamed.WebViewBridge;

public abstract class AdComponent extends AdController implements PendingAd {
    public abstract EventSource getEventSource();

    public abstract WebViewBinder getWebViewBinder();

    public interface EventSource {
        void addEventListener(Object listener, Object executor);
    }

    public interface WebViewBinder {
        void bind(WebViewBridge webView, boolean attach);
    }
}
