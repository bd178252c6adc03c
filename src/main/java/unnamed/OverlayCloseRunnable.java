/*
 * Runnable that closes the controller's web view and then calls zzur on the overlay the web view
 * reports. When no overlay is returned, that step is skipped.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class OverlayCloseRunnable implements Runnable {
    public final WebViewController controller;

    public OverlayCloseRunnable(WebViewController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewController controller = this.controller;
        controller.webView.close();
        zzc overlay = controller.webView.getOverlay();
        if (overlay != null) {
            overlay.zzur();
        }
    }
}
