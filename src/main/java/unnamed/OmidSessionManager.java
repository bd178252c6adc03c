/*
 * Lazily starts one OMID session for an ad's web view and sends an SDK impression event into it. A
 * load or an impression calls startSession while sessionStarted is false. All three methods are
 * synchronized on this, which guards sessionStarted and omidSession.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzbbg;

import javax.annotation.concurrent.GuardedBy;

public final class OmidSessionManager implements LoadListener, ImpressionListener {
  public final Context context;
  public final WebViewBridge adView;
  public final zzbbg versionInfo;

  @GuardedBy("this")
  public boolean sessionStarted;

  @GuardedBy("this")
  public AdEventData omidSession;

  public final AdRequestInfo adConfig;

  public OmidSessionManager(Context context, WebViewBridge adView, AdRequestInfo adConfig, zzbbg versionInfo) {
    this.context = context;
    this.adView = adView;
    this.adConfig = adConfig;
    this.versionInfo = versionInfo;
  }

  /**
   * Returns with no session when OMID is off for this ad, there is no ad view, or
   * zzp.zzle().h(context) is false.
   */
  public final synchronized void startSession() {
    if (!adConfig.omidEnabled || adView == null) {
      return;
    }

    if (!zzp.zzle().h(context)) {
      return;
    }

    // The two version fields are joined with a dot, so 1 and 2 give "1.2".
    String omidVersionWithPartner = versionInfo.b + "." + versionInfo.c;
    String videoEventsOwner = adConfig.omidSettings.getVideoEventsOwner();

    omidSession = zzp.zzle()
      .b(omidVersionWithPartner, adView.getWebView(), "", "javascript", videoEventsOwner);
    View adViewView = adView.getView();

    // omidSession keeps the returned object even when the view is null. sessionStarted becomes
    // true only when both exist, so otherwise the next load or impression runs startSession again.
    if (omidSession != null && adViewView != null) {
      zzp.zzle().d(omidSession, adViewView);
      adView.attachOmidSession(omidSession);
      zzp.zzle().e(omidSession);
      sessionStarted = true;
    }
  }

  @Override
  public final synchronized void onAdImpression() {
    if (!sessionStarted) {
      startSession();
    }

    // omidEnabled is checked again because startSession can return early without touching
    // omidSession.
    if (adConfig.omidEnabled && omidSession != null && adView != null) {
      adView.dispatchEvent("onSdkImpression", new EventPayload<>());
    }
  }

  @Override
  public final synchronized void onAdLoaded() {
    if (!sessionStarted) {
      startSession();
    }
  }
}
