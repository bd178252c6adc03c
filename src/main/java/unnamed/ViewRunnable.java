/*
 * Runnable that, when run, tells the wrapped web view to run its pending action; create is a
 * factory for the same object.
 */
package unnamed;

public final class ViewRunnable implements Runnable {
    public final WebViewBridge webView;

    public ViewRunnable(WebViewBridge webView) {
        this.webView = webView;
    }

    public static Runnable create(WebViewBridge webView) {
        return new ViewRunnable(webView);
    }

    @Override
    public final void run() {
        this.webView.runPendingAction();
    }
}
