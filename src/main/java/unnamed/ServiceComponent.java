/*
 * Builds a dependency graph of ad event providers from four modules. The constructor creates each
 * provider in dependency order and gathers listener bindings into one set per event kind, each
 * wrapped in an emitter. The overriding getters then resolve emitters, the native ad controller
 * and helper factories from those fields. Shared providers such as publisherEventRelay,
 * activeViewManager, activeViewController and adTrackingReporter are created once and handed to
 * every set that needs them. Every field is assigned only in the constructor, so a provider must
 * be assigned before any later line passes it on, otherwise the consumer receives null.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

import org.json.JSONObject;

/**
 * Getters read only fields set during construction, so they can be called once the constructor has
 * returned.
 */
public final class ServiceComponent extends BaseServiceComponent {

    /**
     * Kept after construction because createAdEmitterGroup, createNativeEmitterGroup and
     * createNativeMediaViewFactory pull AppModule providers at call time.
     */
    public final AppModule appModule;
    /**
     * One instance per component, shared by moduleClickListener, moduleCloseListener and
     * moduleOverlayListener.
     */
    public final ListenerModule listenerModule = new ListenerModule();
    /**
     * Holds the viewModule argument; createNativeMediaViewFactory reads the view holder from it.
     */
    public final ViewModule appScope;
    /**
     * Holds the clientModule argument; createNativeMediaViewFactory reads the JSON source from it.
     */
    public final ClientModule componentScope;

    /**
     * Each provider field below is assigned exactly once in the constructor. The set-typed fields
     * merge bindings contributed by AppModule with bindings built in this class.
     */
    public Provider<AdConfig> adConfig;
    public Provider<AdRequestInfo> adRequestInfo;
    public Provider<JSONObject> responseJson;
    public Provider<NativeAdAssets> nativeAdAssets;
    public Provider<NativeAdData> nativeAdData;
    public Provider<JSONObject> adJson;
    public Provider<ActiveViewInfo> activeViewInfo;
    public Provider<ActiveViewMonitor> activeViewMonitor;
    public Provider<ActiveViewJsonRenderer> activeViewJsonRenderer;
    public Provider<ActiveViewController> activeViewController;
    public Provider<Set<ListenerBinding<AdClickListener>>> activeViewClickListeners;
    /**
     * Declared as a raw Provider; its only consumers are moduleClickListener and
     * moduleCloseListener.
     */
    public Provider adListenerAdapter;
    public Provider<ListenerBinding<AdClickListener>> moduleClickListener;
    public Provider<Set<ListenerBinding<AdClickListener>>> clickListeners;
    public Provider<AdClickEmitter> adClickEmitter;
    public Provider<PublisherEventRelay> publisherEventRelay;
    public Provider<ListenerBinding<AdOpenListener>> relayOpenListener;
    public Provider<AdUnitInfo> adUnitInfo;
    public Provider<View> nativeView;
    public Provider<ActiveViewManager> activeViewManager;
    public Provider<ListenerBinding<AdOpenListener>> managerOpenListener;
    public Provider<Set<ListenerBinding<AdOpenListener>>> openListeners;
    public Provider<AdOpenEmitter> adOpenEmitter;
    public Provider<ListenerBinding<AdImpressionListener>> relayImpressionListener;
    public Provider<ListenerBinding<AdImpressionListener>> managerImpressionListener;
    public Provider<Set<ListenerBinding<AdImpressionListener>>> impressionListeners;
    public Provider<AdImpressionEmitter> adImpressionEmitter;
    public Provider<Set<ListenerBinding<AdEventListener>>> activeViewEventListeners;
    public Provider<AdTrackingReporter> adTrackingReporter;
    public Provider<ListenerBinding<AdEventListener>> reporterEventListener;
    public Provider<ListenerBinding<AdEventListener>> relayEventListener;
    public Provider<ListenerBinding<ViewAttachListener>> relayViewAttachListener;
    public Provider<ViewAttachHandler> viewAttachHandler;
    public Provider<ListenerBinding<ViewAttachListener>> handlerViewAttachListener;
    public Provider<Set<ListenerBinding<ViewAttachListener>>> viewAttachListeners;
    public Provider<ViewAttachEmitter> viewAttachEmitter;
    public Provider<ListenerBinding<AdEventListener>> emitterEventListener;
    public Provider<ListenerBinding<AdEventListener>> managerEventListener;
    public Provider<NativeAdViewHolder> nativeAdViewHolder;
    public Provider<NativeImpressionTracker> nativeImpressionTracker;
    public Provider<ListenerBinding<AdEventListener>> nativeEventListener;
    public Provider<Set<ListenerBinding<AdEventListener>>> eventListeners;
    public Provider<AdEventEmitter> adEventEmitter;
    public Provider<AdFailureReporter> adFailureReporter;
    public Provider<ListenerBinding<AdFailureListener>> reporterFailureListener;
    public Provider<Set<ListenerBinding<AdFailureListener>>> failureListeners;
    public Provider<AdFailureEmitter> adFailureEmitter;
    public Provider<ListenerBinding<AdCloseListener>> moduleCloseListener;
    public Provider<ListenerBinding<AdCloseListener>> managerCloseListener;
    public Provider<Set<ListenerBinding<AdCloseListener>>> closeListeners;
    public Provider<AdCloseEmitter> adCloseEmitter;
    public Provider<OverlayListenerAdapter> overlayListenerAdapter;
    public Provider<ListenerBinding<zzo>> moduleOverlayListener;
    public Provider<Set<ListenerBinding<zzo>>> overlayListeners;
    public Provider<OverlayEmitter> overlayEmitter;
    public Provider<Set<ListenerBinding<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbacks;
    public Provider<VideoLifecycleEmitter> videoLifecycleEmitter;
    public Provider<ListenerBinding<AppEventListener>> reporterAppEventListener;
    public Provider<Set<ListenerBinding<AppEventListener>>> appEventListeners;
    public Provider<AppEventEmitter> appEventEmitter;
    public Provider<ListenerBinding<RewardListener>> relayRewardListener;
    public Provider<ListenerBinding<RewardListener>> managerRewardListener;
    public Provider<Set<ListenerBinding<RewardListener>>> rewardListeners;
    public Provider<RewardEmitter> rewardEmitter;
    public Provider<ListenerBinding<AdVisibilityListener>> reporterVisibilityListener;
    public Provider<Set<ListenerBinding<AdVisibilityListener>>> visibilityListeners;
    public Provider<AdVisibilityEmitter> adVisibilityEmitter;
    public Provider<String> adUnitId;
    public Provider<AdLoadInfo> adLoadInfo;
    public Provider<AdListenerBundle> adListenerBundle;
    public Provider<NativeJsonSource> nativeJsonSource;
    public Provider<NativeAdParser> nativeAdParser;
    public Provider<Set<ListenerBinding<ViewabilityListener>>> activeViewViewabilityListeners;
    public Provider<Set<ListenerBinding<ViewabilityListener>>> viewabilityListeners;
    public Provider<ViewabilityEmitter> viewabilityEmitter;
    public Provider<NativeAdAssembler> nativeAdAssembler;
    public Provider<NativeAdSource> nativeAdSource;
    public Provider<ActiveViewInfo> nativeActiveViewInfo;
    public Provider<NativeActiveViewHandler> nativeActiveViewHandler;
    public Provider<NativeClickHandler> nativeClickHandler;
    public Provider<NativeEventRecorder> nativeEventRecorder;
    public Provider<NativeViewBinder> nativeViewBinder;
    public Provider<NativeViewBindingHolder> nativeViewBindingHolder;
    public Provider<NativeRenderer> nativeRenderer;
    public Provider<NativeAdController> nativeAdController;
    public Provider<NativeAssetClickHandler> nativeAssetClickHandler;
    public Provider<NativeAssetTouchHandler> nativeAssetTouchHandler;
    public Provider<NativeAssetViewHandler> nativeAssetViewHandler;
    public Provider<NativeAttributionHandler> nativeAttributionHandler;
    public Provider<NativeMediaViewController> nativeMediaViewController;
    public Provider<NativeViewContext> nativeViewContext;
    public Provider<NativeVideoEventHandler> nativeVideoEventHandler;
    public Provider<ViewabilityEmitter> nativeViewabilityEmitter;
    public Provider<NativeViewabilityTracker> nativeViewabilityTracker;

    /**
     * configModule is not stored: it is used only here, to create adRequestInfo, adUnitInfo and
     * adUnitId.
     */
    public ServiceComponent(final AppModule appModule, final ConfigModule configModule, final ViewModule viewModule, final ClientModule clientModule) {
        super();
        this.appModule = appModule;
        appScope = viewModule;
        componentScope = clientModule;

        // Root-level inputs come through appModule.rootComponent here and below: the ad config
        // source, version info, executors, clock, window manager and display metrics.
        adConfig = Providers.cached(AdConfigFactory.create(RootComponent.adConfigSource(appModule.rootComponent)));
        adRequestInfo = AdRequestInfoFactory.create(configModule);
        responseJson = new ResponseJsonFactory(clientModule);
        // The casts here and on the next lines depend on the exact assignments above them. For
        // example, responseJson must be a ResponseJsonFactory and nativeAdData a
        // NativeAdDataFactory; assigning a different Provider to either field would make these
        // casts throw ClassCastException at run time.
        nativeAdAssets = Providers.cached(new NativeAdAssetsFactory(adRequestInfo, (ResponseJsonFactory) responseJson));
        nativeAdData = new NativeAdDataFactory(clientModule, nativeAdAssets);
        adJson = Providers.cached(new AdJsonFactory(clientModule, (NativeAdDataFactory) nativeAdData));
        // Combines request info, version info, the ad JSON and an active view type;
        // activeViewMonitor and activeViewJsonRenderer both read it.
        activeViewInfo = Providers.cached(ActiveViewInfoFactory.create(adRequestInfo, RootComponent.versionInfoProvider(appModule.rootComponent), adJson, ActiveViewTypeFactory.create()));
        activeViewMonitor = Providers.cached(ActiveViewMonitorFactory.create(AppModule.contextProvider(appModule), activeViewInfo));
        activeViewJsonRenderer = Providers.cached(ActiveViewJsonRendererFactory.create(activeViewInfo, adConfig, (Provider) SerialExecutorFactory.create()));
        activeViewController = Providers.cached(ActiveViewControllerFactory.create(adConfig, activeViewMonitor, RootComponent.uiExecutorProvider(appModule.rootComponent), activeViewJsonRenderer, RootComponent.clockProvider(appModule.rootComponent)));
        // activeViewController contributes to three sets: click listeners here, event listeners
        // and viewability listeners later. Each contribution uses the direct executor and adJson.
        activeViewClickListeners = Providers.cached(ActiveViewClickListenersFactory.create(activeViewController, (Provider) DirectExecutorFactory.create(), adJson));
        adListenerAdapter = Providers.cached(AdListenerAdapterFactory.create(AppModule.adExecutorProvider(appModule), adRequestInfo, RootComponent.scheduledExecutorProvider(appModule.rootComponent)));
        // Adapts adListenerAdapter into a click binding through listenerModule;
        // moduleCloseListener later adapts the same adapter for close events.
        moduleClickListener = Providers.cached(ModuleClickListenerFactory.create(listenerModule, adListenerAdapter));

        // Each listener set joins the parent's contributions with the listeners made here.
        SetProviderBuilder clickListenersBuilder = SetProviderFactory.builder(1, 3);
        // builder(1, 3) declares one single provider and three collection providers, matching the
        // adds that follow. Every builder in this constructor takes its arguments as (singles,
        // collections) and matches its adds. When a contribution is added or removed, the matching
        // count must change with it.
        clickListenersBuilder.addCollectionProvider(AppModule.primaryClickListenerSet(appModule));
        clickListenersBuilder.addCollectionProvider(AppModule.secondaryClickListenerSet(appModule));
        clickListenersBuilder.addCollectionProvider(activeViewClickListeners);
        clickListenersBuilder.addProvider(moduleClickListener);
        clickListeners = clickListenersBuilder.build();
        // adClickEmitter is also handed to adListenerBundle, which feeds the native controller.
        adClickEmitter = Providers.cached(AdClickEmitterFactory.create(clickListeners));

        // Takes no inputs. It is shared by the open, impression, event, view attach and reward
        // relay bindings, all run on the UI executor, and by adListenerBundle.
        publisherEventRelay = Providers.cached(PublisherEventRelayFactory.create());
        relayOpenListener = Providers.cached(RelayOpenListenerFactory.create(publisherEventRelay, RootComponent.uiExecutorProvider(appModule.rootComponent)));
        adUnitInfo = AdUnitInfoFactory.create(configModule);
        nativeView = NativeViewFactory.create(viewModule);
        // Built from context, window manager, display metrics, nativeView, ad settings and active
        // view settings. It then contributes open, impression, event, close and reward bindings,
        // each on the direct executor.
        activeViewManager = Providers.cached(ActiveViewManagerFactory.create(AppModule.contextProvider(appModule), (Provider) DirectExecutorFactory.create(), RootComponent.windowManagerProvider(appModule.rootComponent), adUnitInfo, adRequestInfo, AppModule.adSettingsProvider(appModule), nativeView, RootComponent.backgroundExecutorProvider(appModule.rootComponent), AppModule.activeViewSettings(appModule), RootComponent.displayMetricsProvider(appModule.rootComponent)));
        managerOpenListener = ManagerOpenListenerFactory.create(activeViewManager, (Provider) DirectExecutorFactory.create());

        // Open listeners: three singles (the AppModule listener, relayOpenListener,
        // managerOpenListener) and two AppModule sets.
        SetProviderBuilder openListenersBuilder = SetProviderFactory.builder(3, 2);
        openListenersBuilder.addProvider(AppModule.openListener(appModule));
        openListenersBuilder.addCollectionProvider(AppModule.primaryOpenListenerSet(appModule));
        openListenersBuilder.addCollectionProvider(AppModule.secondaryOpenListenerSet(appModule));
        openListenersBuilder.addProvider(relayOpenListener);
        openListenersBuilder.addProvider(managerOpenListener);
        openListeners = openListenersBuilder.build();
        // adOpenEmitter must exist before overlayListenerAdapter and nativeVideoEventHandler,
        // which both take it.
        adOpenEmitter = Providers.cached(AdOpenEmitterFactory.create(openListeners));

        relayImpressionListener = Providers.cached(RelayImpressionListenerFactory.create(publisherEventRelay, RootComponent.uiExecutorProvider(appModule.rootComponent)));
        managerImpressionListener = ManagerImpressionListenerFactory.create(activeViewManager, (Provider) DirectExecutorFactory.create());

        // Impression listeners: four singles and two AppModule sets. The resulting emitter also
        // goes to the native assembler and the video event handler.
        SetProviderBuilder impressionListenersBuilder = SetProviderFactory.builder(4, 2);
        impressionListenersBuilder.addProvider(AppModule.primaryImpressionListener(appModule));
        impressionListenersBuilder.addProvider(AppModule.secondaryImpressionListener(appModule));
        impressionListenersBuilder.addCollectionProvider(AppModule.primaryImpressionListenerSet(appModule));
        impressionListenersBuilder.addCollectionProvider(AppModule.secondaryImpressionListenerSet(appModule));
        impressionListenersBuilder.addProvider(relayImpressionListener);
        impressionListenersBuilder.addProvider(managerImpressionListener);
        impressionListeners = impressionListenersBuilder.build();
        adImpressionEmitter = Providers.cached(AdImpressionEmitterFactory.create(impressionListeners));

        activeViewEventListeners = Providers.cached(ActiveViewEventListenersFactory.create(activeViewController, (Provider) DirectExecutorFactory.create(), adJson));
        // Combines context, tracking URL, session id, ad unit info and request info. It backs
        // three bindings: the event listener here, the app event listener and the visibility
        // listener.
        adTrackingReporter = Providers.cached(AdTrackingReporterFactory.create(AppModule.contextProvider(appModule), RootComponent.trackingUrlProvider(appModule.rootComponent), RootComponent.sessionIdProvider(appModule.rootComponent), adUnitInfo, adRequestInfo));
        reporterEventListener = Providers.cached(ReporterEventListenerFactory.create(adTrackingReporter, (Provider) DirectExecutorFactory.create()));
        relayEventListener = Providers.cached(RelayEventListenerFactory.create(publisherEventRelay, RootComponent.uiExecutorProvider(appModule.rootComponent)));
        relayViewAttachListener = Providers.cached(RelayViewAttachListenerFactory.create(publisherEventRelay, RootComponent.uiExecutorProvider(appModule.rootComponent)));
        // Shared in two ways: its binding joins the view attach set, and the native controller
        // receives the handler directly.
        viewAttachHandler = Providers.cached(ViewAttachHandlerFactory.create());
        handlerViewAttachListener = HandlerViewAttachListenerFactory.create(viewAttachHandler, (Provider) DirectExecutorFactory.create());

        SetProviderBuilder viewAttachListenersBuilder = SetProviderFactory.builder(2, 1);
        viewAttachListenersBuilder.addCollectionProvider(AppModule.viewAttachListenerSet(appModule));
        viewAttachListenersBuilder.addProvider(relayViewAttachListener);
        viewAttachListenersBuilder.addProvider(handlerViewAttachListener);
        viewAttachListeners = viewAttachListenersBuilder.build();
        // Besides its listener set, this emitter takes adRequestInfo, as viewabilityEmitter does
        // later.
        viewAttachEmitter = Providers.cached(ViewAttachEmitterFactory.create(viewAttachListeners, adRequestInfo));

        // viewAttachEmitter is wrapped as an AdEventListener binding and joins the event set,
        // which links the event and view attach listener sets.
        emitterEventListener = EmitterEventListenerFactory.create(viewAttachEmitter, (Provider) DirectExecutorFactory.create());
        managerEventListener = ManagerEventListenerFactory.create(activeViewManager, (Provider) DirectExecutorFactory.create());
        nativeAdViewHolder = NativeAdViewHolderFactory.create(viewModule);
        // Relies on nativeAdViewHolder being a NativeAdViewHolderFactory as returned by create on
        // the previous line; the tracker reads the view holder and nativeAdData.
        nativeImpressionTracker = Providers.cached(new NativeImpressionTrackerFactory((NativeAdViewHolderFactory) nativeAdViewHolder, nativeAdData));
        nativeEventListener = new NativeEventListenerFactory(clientModule, nativeImpressionTracker);

        // The largest set: seven singles (two from AppModule, plus reporter, relay, emitter,
        // manager and native bindings) and three collections, two from AppModule and one from
        // activeViewController.
        SetProviderBuilder eventListenersBuilder = SetProviderFactory.builder(7, 3);
        eventListenersBuilder.addProvider(AppModule.primaryEventListener(appModule));
        eventListenersBuilder.addProvider(AppModule.secondaryEventListener(appModule));
        eventListenersBuilder.addCollectionProvider(AppModule.primaryEventListenerSet(appModule));
        eventListenersBuilder.addCollectionProvider(AppModule.secondaryEventListenerSet(appModule));
        eventListenersBuilder.addCollectionProvider(activeViewEventListeners);
        eventListenersBuilder.addProvider(reporterEventListener);
        eventListenersBuilder.addProvider(relayEventListener);
        eventListenersBuilder.addProvider(emitterEventListener);
        eventListenersBuilder.addProvider(managerEventListener);
        eventListenersBuilder.addProvider(nativeEventListener);
        eventListeners = eventListenersBuilder.build();
        // Besides its getter, adEventEmitter is handed to the native assembler.
        adEventEmitter = Providers.cached(AdEventEmitterFactory.create(eventListeners));

        // The failure reporter uses request info and ad settings; its binding is the only one this
        // class adds to the failure set.
        adFailureReporter = Providers.cached(AdFailureReporterFactory.create(adRequestInfo, AppModule.adSettingsProvider(appModule)));
        reporterFailureListener = ReporterFailureListenerFactory.create(adFailureReporter, (Provider) DirectExecutorFactory.create());

        SetProviderBuilder failureListenersBuilder = SetProviderFactory.builder(1, 1);
        failureListenersBuilder.addCollectionProvider(AppModule.failureListenerSet(appModule));
        failureListenersBuilder.addProvider(reporterFailureListener);
        failureListeners = failureListenersBuilder.build();
        adFailureEmitter = Providers.cached(AdFailureEmitterFactory.create(failureListeners));

        moduleCloseListener = Providers.cached(ModuleCloseListenerFactory.create(listenerModule, adListenerAdapter));
        managerCloseListener = ManagerCloseListenerFactory.createProvider(activeViewManager, (Provider) DirectExecutorFactory.create());

        // Close listeners: six singles (four from AppModule, moduleCloseListener and
        // managerCloseListener) and three AppModule sets.
        SetProviderBuilder closeListenersBuilder = SetProviderFactory.builder(6, 3);
        closeListenersBuilder.addProvider(AppModule.primaryCloseListener(appModule));
        closeListenersBuilder.addProvider(AppModule.secondaryCloseListener(appModule));
        closeListenersBuilder.addProvider(AppModule.tertiaryCloseListener(appModule));
        closeListenersBuilder.addCollectionProvider(AppModule.primaryCloseListenerSet(appModule));
        closeListenersBuilder.addCollectionProvider(AppModule.secondaryCloseListenerSet(appModule));
        closeListenersBuilder.addCollectionProvider(AppModule.tertiaryCloseListenerSet(appModule));
        closeListenersBuilder.addProvider(AppModule.fourthCloseListener(appModule));
        closeListenersBuilder.addProvider(moduleCloseListener);
        closeListenersBuilder.addProvider(managerCloseListener);
        closeListeners = closeListenersBuilder.build();
        // adCloseEmitter feeds adListenerBundle as well as both emitter groups.
        adCloseEmitter = Providers.cached(AdCloseEmitterFactory.create(closeListeners));

        // Wraps adOpenEmitter, so overlay bindings route back into the open listeners; this line
        // must stay after adOpenEmitter is assigned.
        overlayListenerAdapter = Providers.cached(OverlayListenerAdapterFactory.create(adOpenEmitter));
        moduleOverlayListener = ModuleOverlayListenerFactory.create(listenerModule, overlayListenerAdapter);

        SetProviderBuilder overlayListenersBuilder = SetProviderFactory.builder(1, 1);
        overlayListenersBuilder.addCollectionProvider(AppModule.overlayListenerSet(appModule));
        overlayListenersBuilder.addProvider(moduleOverlayListener);
        overlayListeners = overlayListenersBuilder.build();
        overlayEmitter = Providers.cached(OverlayEmitterFactory.create(overlayListeners));

        // This set receives only the AppModule collection; this class adds no video callback
        // bindings of its own.
        SetProviderBuilder videoCallbacksBuilder = SetProviderFactory.builder(0, 1);
        videoCallbacksBuilder.addCollectionProvider(AppModule.videoLifecycleCallbackSet(appModule));
        videoLifecycleCallbacks = videoCallbacksBuilder.build();
        videoLifecycleEmitter = Providers.cached(VideoLifecycleEmitterFactory.create(videoLifecycleCallbacks));

        reporterAppEventListener = Providers.cached(ReporterAppEventListenerFactory.create(adTrackingReporter, (Provider) DirectExecutorFactory.create()));

        // Contains only the reporter binding; AppModule contributes no app event listeners.
        SetProviderBuilder appEventListenersBuilder = SetProviderFactory.builder(1, 0);
        appEventListenersBuilder.addProvider(reporterAppEventListener);
        appEventListeners = appEventListenersBuilder.build();
        appEventEmitter = Providers.cached(AppEventEmitterFactory.create(appEventListeners));

        relayRewardListener = Providers.cached(RelayRewardListenerFactory.create(publisherEventRelay, RootComponent.uiExecutorProvider(appModule.rootComponent)));
        managerRewardListener = ManagerRewardListenerFactory.create(activeViewManager, (Provider) DirectExecutorFactory.create());

        SetProviderBuilder rewardListenersBuilder = SetProviderFactory.builder(2, 1);
        rewardListenersBuilder.addCollectionProvider(AppModule.rewardListenerSet(appModule));
        rewardListenersBuilder.addProvider(relayRewardListener);
        rewardListenersBuilder.addProvider(managerRewardListener);
        rewardListeners = rewardListenersBuilder.build();
        // Not wrapped in Providers.cached, unlike the other emitters. Its only consumer is
        // adVisibilityEmitter, and no getter returns it.
        rewardEmitter = RewardEmitterFactory.create(rewardListeners);

        reporterVisibilityListener = Providers.cached(ReporterVisibilityListenerFactory.create(adTrackingReporter, (Provider) DirectExecutorFactory.create()));

        SetProviderBuilder visibilityListenersBuilder = SetProviderFactory.builder(1, 0);
        visibilityListenersBuilder.addProvider(reporterVisibilityListener);
        visibilityListeners = visibilityListenersBuilder.build();
        // The cast depends on build() returning a SetProviderFactory. The visibility emitter
        // combines rewardEmitter with the visibility listener set.
        adVisibilityEmitter = Providers.cached(AdVisibilityEmitterFactory.create(rewardEmitter, (SetProviderFactory) visibilityListeners, (Provider) DirectExecutorFactory.create()));

        adUnitId = AdUnitIdFactory.create(configModule);
        // The cast depends on adUnitId being assigned from AdUnitIdFactory.create on the previous
        // line.
        adLoadInfo = AdLoadInfoFactory.create(adRequestInfo, (AdUnitIdFactory) adUnitId);
        // Gathers unit and request info, the click and close emitters, the publisher listener,
        // load info and the relay. Its only consumer is the native controller.
        adListenerBundle = AdListenerBundleFactory.create(adUnitInfo, adRequestInfo, adClickEmitter, adCloseEmitter, AppModule.publisherListenerProvider(appModule), adLoadInfo, publisherEventRelay);
        nativeJsonSource = new NativeJsonSourceFactory(clientModule);
        // Parses native JSON using the clock; the cast depends on nativeJsonSource being the
        // NativeJsonSourceFactory assigned just above.
        nativeAdParser = Providers.cached(new NativeAdParserFactory((NativeJsonSourceFactory) nativeJsonSource, RootComponent.clockProvider(appModule.rootComponent)));
        activeViewViewabilityListeners = Providers.cached(ActiveViewViewabilityListenersFactory.create(activeViewController, (Provider) DirectExecutorFactory.create(), adJson));

        // No singles: the set holds AppModule's collection and activeViewController's viewability
        // collection.
        SetProviderBuilder viewabilityListenersBuilder = SetProviderFactory.builder(0, 2);
        viewabilityListenersBuilder.addCollectionProvider(AppModule.viewabilityListenerSet(appModule));
        viewabilityListenersBuilder.addCollectionProvider(activeViewViewabilityListeners);
        viewabilityListeners = viewabilityListenersBuilder.build();
        viewabilityEmitter = Providers.cached(ViewabilityEmitterFactory.create(AppModule.adExecutorProvider(appModule), viewabilityListeners, adRequestInfo));

        // The native assembler draws on most earlier providers, including the event, impression
        // and viewability emitters and activeViewController, so it must come after all of them.
        nativeAdAssembler = Providers.cached(new NativeAdAssemblerFactory(AppModule.adExecutorProvider(appModule), AppModule.nativeOptionsProvider(appModule), responseJson, nativeJsonSource, nativeAdViewHolder, RootComponent.backgroundExecutorProvider(appModule.rootComponent), adEventEmitter, adImpressionEmitter, adRequestInfo, RootComponent.versionInfoProvider(appModule.rootComponent), AppModule.adResponseProvider(appModule), activeViewController, nativeAdParser, RootComponent.clockProvider(appModule.rootComponent), viewabilityEmitter, AppModule.adSettingsProvider(appModule)));
        nativeAdSource = new NativeAdSourceFactory(clientModule, nativeAdAssembler);
        // A second ActiveViewInfo built only from version info and a type, without request info or
        // ad JSON. It backs nativeActiveViewHandler only.
        nativeActiveViewInfo = Providers.cached(new NativeActiveViewInfoFactory(RootComponent.versionInfoProvider(appModule.rootComponent), ActiveViewTypeFactory.create()));
        nativeActiveViewHandler = Providers.cached(new NativeActiveViewHandlerFactory(nativeActiveViewInfo, RootComponent.uiExecutorProvider(appModule.rootComponent), AppModule.adExecutorProvider(appModule), RootComponent.clockProvider(appModule.rootComponent)));
        // Not cached: the click handler and the event recorder share the event reporter and JSON
        // source, and the click handler also reaches the active view handler and nativeAdSource.
        nativeClickHandler = new NativeClickHandlerFactory(AppModule.eventReporterProvider(appModule), nativeJsonSource, nativeActiveViewHandler, nativeAdSource);
        nativeEventRecorder = new NativeEventRecorderFactory(AppModule.eventReporterProvider(appModule), nativeJsonSource);
        nativeViewBinder = NativeViewBinderFactory.create(nativeAdViewHolder);
        // Cached binding holder shared by nativeRenderer and the native controller; the
        // controller's handlers reach it through the renderer.
        nativeViewBindingHolder = Providers.cached(NativeViewBindingHolderFactory.create(nativeViewBinder));
        nativeRenderer = NativeRendererFactory.create(AppModule.rendererContextProvider(appModule), AppModule.adResponseProvider(appModule), nativeAdData, nativeAdViewHolder, nativeClickHandler, nativeEventRecorder, RootComponent.uiExecutorProvider(appModule.rootComponent), (Provider) DirectExecutorFactory.create(), nativeViewBindingHolder);

        // The controller is wired through a delegate because the handlers below depend on it.
        nativeAdController = new DelegateProvider<>();
        // These handlers receive the delegate before it has a target. setDelegate below fills it
        // before the constructor returns, and getNativeAdController reads through the same
        // delegate.
        nativeAssetClickHandler = Providers.cached(NativeAssetClickHandlerFactory.create(adUnitId, (DelegateProvider) nativeAdController, nativeAdViewHolder));
        nativeAssetTouchHandler = Providers.cached(NativeAssetTouchHandlerFactory.create(adUnitId, nativeAdController, nativeAdViewHolder));
        nativeAssetViewHandler = Providers.cached(NativeAssetViewHandlerFactory.create(adUnitId, nativeAdController, nativeAdViewHolder));
        nativeAttributionHandler = Providers.cached(NativeAttributionHandlerFactory.create(nativeAdController, nativeAdViewHolder));
        nativeMediaViewController = Providers.cached(NativeMediaViewControllerFactory.create(AppModule.contextProvider(appModule), nativeAdViewHolder, nativeRenderer, nativeAdController));
        nativeViewContext = NativeViewContextFactory.create(viewModule, AppModule.contextProvider(appModule), AppModule.adResponseProvider(appModule));
        // The controller takes the four handlers and the media view controller assigned above,
        // plus viewAttachHandler and adListenerBundle, so all of them must be assigned before this
        // call.
        DelegateProvider.setDelegate(nativeAdController,
                Providers.cached(NativeAdControllerFactory.create(adListenerBundle, RootComponent.uiExecutorProvider(appModule.rootComponent), nativeAdViewHolder, nativeAdSource, nativeRenderer, nativeAdData, AppModule.nativeOptionsProvider(appModule), nativeAssetClickHandler, nativeAssetTouchHandler, nativeAssetViewHandler, nativeAttributionHandler, nativeMediaViewController, nativeViewContext, RootComponent.backgroundExecutorProvider(appModule.rootComponent),
                        RootComponent.versionInfoProvider(appModule.rootComponent), AppModule.contextProvider(appModule), nativeViewBindingHolder, viewAttachHandler)));

        // Routes video events to the impression, open and overlay emitters, plus AppModule's video
        // controller and metadata emitter.
        nativeVideoEventHandler = Providers.cached(new NativeVideoEventHandlerFactory(adImpressionEmitter, adOpenEmitter, AppModule.videoControllerProvider(appModule), overlayEmitter, AppModule.adMetadataEmitterProvider(appModule)));
        // A separate viewability emitter with no listener set, built from the ad executor and
        // request info; only nativeViewabilityTracker uses it.
        nativeViewabilityEmitter = Providers.cached(new NativeViewabilityEmitterFactory(AppModule.adExecutorProvider(appModule), adRequestInfo));
        nativeViewabilityTracker = Providers.cached(new NativeViewabilityTrackerFactory(RootComponent.uiExecutorProvider(appModule.rootComponent), nativeActiveViewHandler, nativeViewabilityEmitter));
    }

    /**
     * The extra argument is ignored; this overload forwards the four modules to the main
     * constructor.
     */
    public ServiceComponent(final AppModule appModule, final ConfigModule configModule, final ViewModule viewModule, final ClientModule clientModule, final ServiceComponentAccess access) {
        this(appModule, configModule, viewModule, clientModule);
    }

    /**
     * Each getter calls get on its field; every field a getter returns was assigned through
     * Providers.cached, directly or via the delegate.
     */
    @Override
    public final AdClickEmitter getAdClickEmitter() {
        return adClickEmitter.get();
    }

    @Override
    public final AdOpenEmitter getAdOpenEmitter() {
        return adOpenEmitter.get();
    }

    @Override
    public final AdImpressionEmitter getAdImpressionEmitter() {
        return adImpressionEmitter.get();
    }

    @Override
    public final AdEventEmitter getAdEventEmitter() {
        return adEventEmitter.get();
    }

    @Override
    public final AdFailureEmitter getAdFailureEmitter() {
        return adFailureEmitter.get();
    }

    /**
     * Creates a new group on every call from nine emitters. The metadata emitter comes from
     * AppModule at call time and is cast to AdMetadataEmitter.
     */
    @Override
    public final AdEmitterGroup createAdEmitterGroup() {
        return new AdEmitterGroup(adImpressionEmitter.get(), adEventEmitter.get(), adOpenEmitter.get(), adCloseEmitter.get(), (AdMetadataEmitter) AppModule.adMetadataEmitterProvider(appModule).get(), overlayEmitter.get(), videoLifecycleEmitter.get(), appEventEmitter.get(), adVisibilityEmitter.get());
    }

    /**
     * Passes the same nine emitters in the same order as createAdEmitterGroup; only the group type
     * differs.
     */
    @Override
    public final NativeEmitterGroup createNativeEmitterGroup() {
        return new NativeEmitterGroup(adImpressionEmitter.get(), adEventEmitter.get(), adOpenEmitter.get(), adCloseEmitter.get(), (AdMetadataEmitter) AppModule.adMetadataEmitterProvider(appModule).get(), overlayEmitter.get(), videoLifecycleEmitter.get(), appEventEmitter.get(), adVisibilityEmitter.get());
    }

    @Override
    public final NativeAdController getNativeAdController() {
        return nativeAdController.get();
    }

    /**
     * Creates a new factory on each call. The activity context, the view holder from appScope and
     * the JSON source from componentScope are resolved now, while nativeMediaViewController is
     * passed through Providers.lazy instead of being resolved here.
     */
    @Override
    public final NativeMediaViewFactory createNativeMediaViewFactory() {
        return new NativeMediaViewFactory(ActivityContextFactory.provide(AppModule.activityContextProvider(appModule)), NativeAdViewHolderFactory.provide(appScope), NativeJsonSourceFactory.provide(componentScope), Providers.lazy(nativeMediaViewController));
    }

    @Override
    public final NativeVideoEventHandler getNativeVideoEventHandler() {
        return nativeVideoEventHandler.get();
    }

    @Override
    public final NativeViewabilityTracker getNativeViewabilityTracker() {
        return nativeViewabilityTracker.get();
    }

}
