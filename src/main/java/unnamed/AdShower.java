/*
 * Shows an ad through an adapter wrapper and, after a successful show, may report an impression to
 * a listener given earlier through setListener. The useModernApi flag, fixed at construction,
 * picks which adapter call is made, and every failure of that call surfaces as zzcbc.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbc;

/**
 * A class that implements the AdPresenter interface and has the logic to show an ad.
 */
public final class AdShower implements AdPresenter {

  public AdImpressionNotifier listener;
  public final boolean useModernApi;
  public final AdRequestInfo adConfig;
  public final AdapterWrapper adapter;

  public AdShower(
      AdRequestInfo adConfig,
      AdapterWrapper adapter,
      boolean useModernApi) {
    this.listener = null;
    this.adConfig = adConfig;
    this.adapter = adapter;
    this.useModernApi = useModernApi;
  }

  @Override
  public final void show(boolean immersive, Context context) throws zzcbc {
    boolean result;
    try {
      result = useModernApi
          ? adapter.showAd(RemoteObjects.wrap(context))
          : adapter.showAdLegacy(RemoteObjects.wrap(context));
    } catch (Throwable t) {
      // Wrapping every Throwable, runtime errors included, means callers of show only ever see
      // zzcbc from the adapter call.
      throw new zzcbc(t);
    }
    if (!result)
      throw new zzcbc("Adapter failed to show.");
    if (this.listener == null)
      return;
    final boolean skipImpressionListener =
        FlagRegistry.flagStore().getValue(ConfigFlags.SKIP_ADAPTER_IMPRESSION).booleanValue();
    if (skipImpressionListener)
      return;
    // An impression is sent from here only when a listener is set, the skip flag is off and
    // impressionType is exactly 2.
    if (adConfig.impressionType == 2)
      this.listener.onAdImpression();

  }

  public final void setListener(AdImpressionNotifier listener) {
    this.listener = listener;
  }
}
