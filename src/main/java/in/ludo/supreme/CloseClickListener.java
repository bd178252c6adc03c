/*
 * Click handler that records a click through the analytics tracker and then finishes the webview
 * activity it was built with.
 */
package in.ludo.supreme;

import android.view.View;

import unnamed.AnalyticsTracker;

public class CloseClickListener implements View.OnClickListener {
    public final WebviewActivity webviewActivity;

    public CloseClickListener(WebviewActivity activity) {
        this.webviewActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        this.webviewActivity.finish();
    }
}
