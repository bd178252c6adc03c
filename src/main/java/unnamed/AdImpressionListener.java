/*
 * Forwards each ad impression callback to the event listener held by the wrapped bridge, and drops
 * the impression when that listener is null.
 */
package unnamed;

public final class AdImpressionListener implements AdImpressionCallback {
    public final WebViewBridge ad;

    @Override
    public final void onAdImpression() {
        if (this.ad.getAdEventListener() != null) {
            this.ad.getAdEventListener().reportImpression();
        }
    }

    public AdImpressionListener(WebViewBridge webViewBridge) {
        this.ad = webViewBridge;
    }
}
