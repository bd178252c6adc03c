/*
 * Supplies, on each get call, a newly built ad web view made from the fourteen values fixed at
 * construction. Every get creates its own client and a context wrapped around the stored one,
 * builds the AdWebView from them, and wraps that view. The wrapper, not the raw view, is what
 * callers receive, and it is also what the chrome client and the web view client are given. So
 * both callbacks and the caller hold the same wrapper object.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.zzbbg;

public final class AdWebViewFactory implements ObjectProvider {
  public final Context context;

  public final WebViewSettings settings;

  public final String adUnitId;

  public final boolean enableJs;

  public final boolean isVisible;

  public final AdFormatConfig formatConfig;

  public final AdConfig adConfig;

  public final zzbbg adRequest;

  public final AdLifecycle lifecycle;

  public final zzk adManager;

  public final zzb adEventHandler;

  public final AdSettings adSettings;

  public final AdCallbacks callbacks;

  public final boolean isPersistent;

  public AdWebViewFactory(
      Context context,
      WebViewSettings settings,
      String adUnitId,
      boolean enableJs,
      boolean isVisible,
      AdFormatConfig formatConfig,
      AdConfig adConfig,
      zzbbg adRequest,
      AdLifecycle lifecycle,
      zzk adManager,
      zzb adEventHandler,
      AdSettings adSettings,
      AdCallbacks callbacks,
      boolean isPersistent) {
    this.context = context;
    this.settings = settings;
    this.adUnitId = adUnitId;
    this.enableJs = enableJs;
    this.isVisible = isVisible;
    this.formatConfig = formatConfig;
    this.adConfig = adConfig;
    this.adRequest = adRequest;
    this.lifecycle = lifecycle;
    this.adManager = adManager;
    this.adEventHandler = adEventHandler;
    this.adSettings = adSettings;
    this.callbacks = callbacks;
    this.isPersistent = isPersistent;
  }

  @Override
  public final Object get() {
    AdWebViewClient client = new AdWebViewClient();
    WebViewContext webViewContext = new WebViewContext(context);
    AdWebView webView = new AdWebView(
        webViewContext, client, settings, adUnitId, enableJs, isVisible, formatConfig, adConfig, adRequest, lifecycle, adManager, adEventHandler, adSettings, callbacks, isPersistent);
    AdWebViewWrapper wrapper = new AdWebViewWrapper(webView);
    // The wrapper must exist before this step, because the chrome client is built around it rather
    // than around the bare web view.
    webView.setWebChromeClient(new AdWebChromeClient(wrapper));
    // The client was already passed to the web view's constructor, but it only learns its wrapper
    // and the visibility flag here, after the wrapper exists.
    client.setAdWebView(wrapper, isVisible);
    return wrapper;
  }
}
