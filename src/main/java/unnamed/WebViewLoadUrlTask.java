/*
 * Runnable that, when run, loads the stored URL into the host's WebView on the thread it runs on.
 */
package unnamed;

public final class WebViewLoadUrlTask implements java.lang.Runnable {

    public final WebViewHost host;

    public final String url;

    public WebViewLoadUrlTask(WebViewHost host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void run() {
        WebViewHost.getWebView(host).loadUrl(url);
    }
}
