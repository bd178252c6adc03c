/*
 * Runnable that, when run, destroys the WebView that WebViewClientWrapper.getWebView returns for
 * the held wrapper.
 */
package unnamed;

public final class DestroyRunnable implements Runnable {
    public final WebViewClientWrapper wrapper;

    public DestroyRunnable(WebViewClientWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        WebViewClientWrapper.getWebView(this.wrapper).destroy();
    }
}
