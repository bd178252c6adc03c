/*
 * Maps any input to the loader's ad after preparing the web view bridge; the input object itself
 * is ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzp;

public final class AdLoaderTask implements Mapper {
  public final WebViewBridge webViewBridge;
  public final AdRequestInfo adRequestInfo;
  public final PendingAd loader;

  public AdLoaderTask(AdSignalsProvider signalsProvider, WebViewBridge webViewBridge, AdRequestInfo adRequestInfo,
      PendingAd loader) {
    this.webViewBridge = webViewBridge;
    this.adRequestInfo = adRequestInfo;
    this.loader = loader;
  }

  @Override
  public final Object apply(Object o) {
    // Activation runs only when the request info asks for it, and always before onAdLoaded.
    if (adRequestInfo.requiresActivation) {
      webViewBridge.activate();
    }
    webViewBridge.onAdLoaded();
    ConfigFlag<Boolean> flag = ConfigFlags.webViewSettingsEnabled;
    // The extra settings step runs only when the webViewSettingsEnabled flag reads true.
    if (FlagStore.getInstance().get(flag).booleanValue()) {
      zzp.zzkr();
      WebViewUtils.applySettings(webViewBridge);
    }
    return loader.getAd();
  }
}
