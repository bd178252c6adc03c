/*
 * Renders and loads banner ads through a mediation adapter held in a ListenerHolder2. render
 * builds request and view parameters, asks the service factory for a bundle, wires the adapter's
 * view and an event listener into it, and hands the rendered ad to the listener. load picks an ad
 * size and calls one of two adapter load methods depending on the SDK version info. The casts
 * assume the holder's adapter is a MediationAdapter and its listener has the expected callback
 * type; otherwise a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.zzb;
import com.google.android.gms.internal.ads.zzbbg;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvj;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.concurrent.Executor;

import org.json.JSONObject;

import unnamed.ads.ServiceBundle;
import unnamed.ads.ServiceFactory;

@Instrumented
public final class AdRequestHandler implements AdRenderer {
  public final Context context;
  public final zzbbg sdkVersionInfo;
  public final ServiceFactory serviceFactory;
  public final Executor executor;

  public AdRequestHandler(Context context, zzbbg sdkVersionInfo, ServiceFactory serviceFactory, Executor executor) {
    this.context = context;
    this.sdkVersionInfo = sdkVersionInfo;
    this.serviceFactory = serviceFactory;
    this.executor = executor;
  }

  @Override
  public final Object render(AdRequestParams params, AdRequestInfo adRequestInfo, ListenerHolder2 listenerHolder2)
      throws zzdlr, zzcuh {
    ServiceFactory serviceFactory = this.serviceFactory;
    String adapterName = listenerHolder2.tag;

    RenderRequest requestParameters =
        new RenderRequest(params, adRequestInfo, adapterName);

    View view = ((MediationAdapter)listenerHolder2.adapter).getView();

    VideoControllerProvider impl = VideoControllerAdapter.create((MediationAdapter)listenerHolder2.adapter);

    // Only the first placement is used; an empty placements list makes get(0) throw.
    AdPlacement placement = adRequestInfo.placements.get(0);

    AdViewParameters adViewerAdParameters =
        new AdViewParameters(view, null, impl, placement);

    ServiceBundle bundle = serviceFactory.create(requestParameters, adViewerAdParameters);
    // The adapter's view is fetched again here and set on the bundle's event sink, in addition to
    // being passed in the view parameters above.
    bundle.getEventSink().setAdView(((MediationAdapter)listenerHolder2.adapter).getView());
    ListenerRegistry adapter = bundle.getListenerRegistry();

    // Adapter events are delivered on the executor given to the constructor.
    adapter.addListener(new AdapterEventListener(((MediationAdapter)listenerHolder2.adapter)), executor);

    RenderCallback eventSink = (RenderCallback)listenerHolder2.listener;
    // The listener receives the rendered ad before the bundle's ad is returned to the caller.
    eventSink.setRenderedAd(bundle.getRenderedAd());
    return bundle.getAd();
  }

  @Override
  public final void load(AdRequestParams params, AdRequestInfo adRequestInfo, ListenerHolder2 listenerHolder2)
      throws zzdlr {
    zzvj
        padSize = params.request.configuration.adSize;
    zzvj paramAdSize;
    // When padSize.n is set, the size is rebuilt from padSize.e and padSize.b; otherwise it is
    // derived from the request's placements.
    if (padSize.n) {
      paramAdSize = new zzvj(this.context, zzb.zza(padSize.e, padSize.b));
    } else {
      paramAdSize = AdSizes.fromPlacements(this.context, adRequestInfo.placements);
    }

    // Below 4100000 the legacy call is used, and it receives no adapter config; at or above that
    // value loadBanner also gets the config built by AdapterConfigs.from.
    if (this.sdkVersionInfo.c < 4100000) {
      MediationAdapter loader = (MediationAdapter)listenerHolder2.adapter;
      Context context2 = this.context;
      zzvc adRequest = params.request.configuration.adRequest;
      JSONObject additionalParams = adRequestInfo.serverParameters;
      String paramJson;
      // Server parameters reach the adapter as a JSON string, going through the New Relic
      // instrumentation helper for JSONObject values.
      if (additionalParams instanceof JSONObject) {
        paramJson = JSONObjectInstrumentation.toString(additionalParams);
      } else {
        paramJson = additionalParams.toString();
      }

      AdapterCallback callback = (AdapterCallback)listenerHolder2.listener;
      loader.loadBannerLegacy(context2, paramAdSize, adRequest, paramJson, callback);
    } else {
      MediationAdapter loader = (MediationAdapter)listenerHolder2.adapter;
      Context context2 = this.context;
      zzvc adRequest = params.request.configuration.adRequest;
      JSONObject additionalParams = adRequestInfo.serverParameters;
      String paramJson;
      if (additionalParams instanceof JSONObject) {
        paramJson = JSONObjectInstrumentation.toString(additionalParams);
      } else {
        paramJson = additionalParams.toString();
      }

      loader.loadBanner(context2, paramAdSize, adRequest, paramJson,
          AdapterConfigs.from(adRequestInfo.adapterConfig), (AdapterCallback)listenerHolder2.listener);
    }
  }
}
