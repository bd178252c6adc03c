/*
 * Renders an ad into a web view asynchronously and hands the result to an AdLoaderTask. loadAd
 * runs its work on the given executor: it creates and configures a web view, builds an ad
 * component around it and binds the two. It then loads the ad source, unless a preloaded view may
 * be reused, and chains the loader task. A ViewTracker started inside that work is handed to a
 * runnable attached to the returned future on the same executor.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbg;

import java.util.concurrent.Executor;

import unnamed.ads.AdComponent;

public final class AdSignalsProvider implements Service2<RenderedAd> {
    public final Context context;
    public final SignalCache webViewFactory;
    public final zzbbg versionInfo;
    public final AdConfig2 signalsConfig;
    public final BaseAdRenderer adsComponent;
    public final Executor executor;

    public AdSignalsProvider(Context context, zzbbg versionInfo, AdConfig2 signalsConfig, Executor executor, BaseAdRenderer adsComponent, SignalCache webViewFactory) {
        this.context = context;
        this.signalsConfig = signalsConfig;
        this.adsComponent = adsComponent;
        this.executor = executor;
        this.versionInfo = versionInfo;
        this.webViewFactory = webViewFactory;
    }

    @Override
    public final boolean canLoad(AdRequestParams adRequest, AdRequestInfo adRequestInfo) {
        AdSource adSource = adRequestInfo.adSource;
        return adSource != null && adSource.content != null;
    }

    @Override
    public final FutureHolder<RenderedAd> loadAd(AdRequestParams adRequest, AdRequestInfo requestInfo) {
        ViewTracker viewTracker = new ViewTracker();
        FutureHolder future = FutureUtils.transformAsync(FutureUtils.immediate(null), v -> {

            WebViewBridge rendererWebView = webViewFactory.createWebView(this.signalsConfig.webViewConfig, requestInfo.preloaded);
            rendererWebView.configure(requestInfo.webViewSettings);
            viewTracker.track(context, rendererWebView.getView());

            // The overlay launcher needs the component source before the component exists, so the
            // source is filled right after createAdComponent returns.
            TaskSource componentSource = new TaskSource<>();
            AdComponent adsComponent1 = adsComponent.createAdComponent(new AdRequestContext(adRequest, requestInfo, null), new WebViewModule(new AdOverlayLauncher(context, versionInfo, componentSource, requestInfo, rendererWebView, null), rendererWebView));
            componentSource.set(adsComponent1);
            AdImpressionListener rsImpressionReporter = new AdImpressionListener(rendererWebView);
            adsComponent1.getEventSource().addEventListener(rsImpressionReporter, AdExecutors.DEFAULT);
            adsComponent1.getWebViewBinder().bind(rendererWebView, true);
            Flag<Boolean> flag = AdFlags.USE_PRELOADED_VIEW;
            FutureHolder loadFuture;
            // The load is skipped only when the flag is on and the request was preloaded;
            // otherwise the ad source's origin and content are loaded into the view before the
            // loader task runs.
            if (FlagStore.getInstance().get(flag).booleanValue() && requestInfo.preloaded) {
                loadFuture = FutureUtils.immediate(null);
            } else {
                adsComponent1.getWebViewBinder();
                AdSource adSource = requestInfo.adSource;
                loadFuture = WebViewLoader.load(rendererWebView, adSource.origin, adSource.content);
            }
            return FutureUtils.chain(loadFuture, new AdLoaderTask(this, rendererWebView, requestInfo, adsComponent1), this.executor);
        }, executor);
        future.addListener(ViewTrackerRunnable.create(viewTracker), executor);
        return future;
    }
}
