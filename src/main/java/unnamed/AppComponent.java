/*
 * Wires one ad's object graph by hand. The constructor creates every provider, handing each
 * factory the providers built before it. The accessor methods only call get() on those providers
 * or combine several of them into bundles and a load task. For each event kind (click, impression,
 * load, ad tap, failure, overlay, show and others), a listener set merges bindings from AppModule
 * with bindings created here, and each set feeds one emitter. Factories receive a field's value at
 * the moment they are called, so the order of statements in the constructor decides what each
 * factory gets.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zza;

import java.util.Set;

import org.json.JSONObject;

public final class AppComponent extends AdComponentBase {
    public final AppModule appModule;
    /**
     * Field initializers run before the constructor body, so eventRouter and eventBus already
     * exist when the constructor passes them to the web view, page, ad-break and overlay listener
     * factories.
     */
    public final EventRouterModule eventRouter = new EventRouterModule();
    public final EventBusModule eventBus = new EventBusModule();
    public final SettingsModule settingsProvider;
    public final SessionModule sessionProvider;
    /**
     * Created in the constructor: cacheHolder goes to the internal-ads factory and mediaCache to
     * the logger factory.
     */
    public final CacheModule cacheHolder;
    public final MediaCacheModule mediaCache;
    /**
     * The constructor assigns each provider field below once, several of them inside the argument
     * list of another factory call. Field names often differ from the type they hold, so check the
     * declared type.
     */
    public InstanceProvider<AdConfig> configProvider;
    public InstanceProvider webViewSource;
    public InstanceProvider<ListenerBinding<ClickObserver>> webViewProvider;
    public InstanceProvider<BannerSource> bannerProvider;
    public InstanceProvider<JSONObject> jsonConfigProvider;
    public InstanceProvider<ActiveViewConfig> activeViewConfigProvider;
    public InstanceProvider<ActiveViewBuilder> activeViewBuilderProvider;
    public InstanceProvider<ActiveViewTracker> activeViewTrackerProvider;
    public InstanceProvider<SessionEventSource> sessionEventProvider;
    public InstanceProvider<Set<ListenerBinding<ClickObserver>>> sessionClickListenersSet;
    public InstanceProvider<WebViewBridge> webViewBridgeProvider;
    public InstanceProvider<PageHost> pageProvider;
    public InstanceProvider<ListenerBinding<ClickObserver>> pageListenerProvider;
    public InstanceProvider<Set<ListenerBinding<ClickObserver>>> listenersProvider;
    /**
     * Holds the ClickEmitter built over the merged click set; clickEmitter() returns it, and the
     * network source and page loader also take it.
     */
    public InstanceProvider<ClickEmitter> gameLoaderProvider;
    public InstanceProvider<AdStateHolder> stateProvider;
    public InstanceProvider<ListenerBinding<LoadObserver>> rewardedListenerProvider;
    public InstanceProvider<AdRequestParams> adRequestParamsProvider;
    public InstanceProvider<View> viewProvider;
    public InstanceProvider<AdRequestHandler> adRequestProvider;
    public InstanceProvider<ListenerBinding<LoadObserver>> interstitialListenerProvider;
    public InstanceProvider<LoaderState> loaderStateProvider;
    public InstanceProvider<ListenerBinding<ImpressionObserver>> displayListenerProvider;
    public InstanceProvider<ListenerBinding<ImpressionObserver>> visibilityListenerProvider;
    public InstanceProvider<ListenerBinding<LeaveAppObserver>> eventListenerProvider;
    public InstanceProvider<Set<ListenerBinding<LeaveAppObserver>>> eventListenersSet;
    public InstanceProvider<LeaveAppEmitter> eventSourceProvider;
    public InstanceProvider<ListenerBinding<ImpressionObserver>> impressionListenerProvider;
    public InstanceProvider<ListenerBinding<ImpressionObserver>> clickListenerProvider;
    public InstanceProvider<Set<ListenerBinding<ImpressionObserver>>> clickSet;
    public InstanceProvider<Set<ListenerBinding<ImpressionObserver>>> adEventsSet;
    /**
     * Holds the ImpressionEmitter over the merged impression set; the metadata holder, bridge and
     * event bundles are built on it.
     */
    public InstanceProvider<ImpressionEmitter> adListenerProvider;
    public InstanceProvider<AdMetadataHolder> adMetadataProvider;
    public InstanceProvider<Set<ListenerBinding<LoadObserver>>> rewardedListenersSet;
    public InstanceProvider<AdSlot> adSlotProvider;
    public InstanceProvider<View> overlayViewProvider;
    public InstanceProvider<AdRequestInfo> adRequestInfoProvider;
    public InstanceProvider<ListenerBinding<LoadObserver>> fullscreenListenerProvider;
    public InstanceProvider<Set<ListenerBinding<LoadObserver>>> fullscreenListenersSet;
    /**
     * Holds the LoadEmitter over the merged load set; the request builder, ad viewer, page loader,
     * bridge and bundles take it.
     */
    public InstanceProvider<LoadEmitter> overlayProvider;
    public InstanceProvider<ListenerBinding<AdTapObserver>> bannerListenerProvider;
    public InstanceProvider<ListenerBinding<AdTapObserver>> bannerClickListenerProvider;
    public InstanceProvider<Set<ListenerBinding<AdTapObserver>>> bannerListenersSet;
    /**
     * Holds the AdTapEmitter over the merged ad-tap set.
     */
    public InstanceProvider<AdTapEmitter> componentProvider;
    public InstanceProvider<MediaState> mediaStateProvider;
    public InstanceProvider<ListenerBinding<AppEventObserver>> mediaListenerProvider;
    public InstanceProvider<Set<ListenerBinding<AppEventObserver>>> mediaListenersSet;
    public InstanceProvider<AppEventEmitter> pageSettingsProvider;
    public InstanceProvider<ListenerBinding<FailureObserver>> adBreakListenerProvider;
    public InstanceProvider<ListenerBinding<FailureObserver>> adBreakDismissListenerProvider;
    public InstanceProvider<AdBreakSource> adBreakSourceProvider;
    public InstanceProvider<ListenerBinding<FailureObserver>> adBreakSourceListenerProvider;
    public InstanceProvider<ListenerBinding<FailureObserver>> adBreakSlotListenerProvider;
    public InstanceProvider<Set<ListenerBinding<FailureObserver>>> adBreakListenersSet;
    /**
     * Holds the FailureEmitter over the merged failure set; adLoadTask also hands it to
     * AdDisplayContext.
     */
    public InstanceProvider<FailureEmitter> eventTrackerProvider;
    public InstanceProvider<RequestBuilder> requestBuilderProvider;
    public InstanceProvider<ListenerBinding<zzo>> overlayListenerProvider;
    public InstanceProvider<Set<ListenerBinding<zzo>>> sessionOverlayListenersSet;
    public InstanceProvider<ListenerBinding<zzo>> fullscreenOverlayListenerProvider;
    public InstanceProvider<Set<ListenerBinding<zzo>>> overlayListenersSet;
    /**
     * Holds the OverlayEmitter over the merged overlay set; the presenter, page loader, bridge and
     * bundles take it.
     */
    public InstanceProvider<OverlayEmitter> mediaSessionProvider;
    public InstanceProvider<Set<ListenerBinding<VideoController.VideoLifecycleCallbacks>>> videoLifecycleListenersSet;
    public InstanceProvider<VideoLifecycleEmitter> videoCacheProvider;
    public InstanceProvider<ListenerBinding<MetadataObserver>> videoPlayerListenerProvider;
    public InstanceProvider<Set<ListenerBinding<MetadataObserver>>> videoPlayerListenersSet;
    public InstanceProvider<Set<ListenerBinding<MetadataObserver>>> videoEventListenersSet;
    public InstanceProvider<MetadataEmitter> videoStateProvider;
    public InstanceProvider<ListenerBinding<ShowObserver>> playbackListenerProvider;
    public InstanceProvider<ListenerBinding<ShowObserver>> adPlaybackListenerProvider;
    public InstanceProvider<Set<ListenerBinding<ShowObserver>>> metadataPlaybackListenersSet;
    public InstanceProvider<Set<ListenerBinding<ShowObserver>>> playbackListenersSet;
    public InstanceProvider<ShowEmitter> playbackProvider;
    public InstanceProvider<ListenerBinding<RewardObserver>> renderListenerProvider;
    public InstanceProvider<Set<ListenerBinding<RewardObserver>>> renderListenersSet;
    public InstanceProvider<RewardEmitter> rendererProvider;
    public InstanceProvider<NetworkSource> networkSourceProvider;
    public InstanceProvider<Set<ListenerBinding<AdapterObserver>>> networkListenersSet;
    public InstanceProvider<Set<ListenerBinding<AdapterObserver>>> allNetworkListenersSet;
    public InstanceProvider<AdapterEmitter> networkProvider;
    public InstanceProvider<AdPresenter> adPresenterProvider;
    public InstanceProvider<AdViewer> adViewerProvider;
    public InstanceProvider<ListenerBinding<VideoEventObserver>> sessionStoreListenerProvider;
    public InstanceProvider<Set<ListenerBinding<VideoEventObserver>>> sessionStoreListenersSet;
    public InstanceProvider<VideoEventEmitter> sessionStoreProvider;
    public InstanceProvider<Set<ListenerBinding<ResumeObserver>>> sessionViewabilityListenersSet;
    public InstanceProvider<Set<ListenerBinding<ResumeObserver>>> viewabilityListenersSet;
    public InstanceProvider<ResumeEmitter> pixelProvider;
    public InstanceProvider<AdLogger> loggerProvider;
    public InstanceProvider<zza> internalAdsProvider;
    public InstanceProvider<ListenerBinding<DisposeObserver>> deviceListenerProvider;
    public InstanceProvider<Set<ListenerBinding<DisposeObserver>>> deviceListenersSet;
    public InstanceProvider<DisposeEmitter> deviceProvider;
    public InstanceProvider<PageLoader> pageLoaderProvider;
    public InstanceProvider<AdBridge> adBridgeProvider;

    // Builds the provider graph; listener sets are assembled from module-provided and local bindings.
    public AppComponent(AppModule appModule, SettingsModule settingsModule, SessionModule sessionModule) {
        // The three modules are kept for the accessors. settingsProvider and sessionProvider are
        // read again in adLoadTask. appModule supplies the close handler, context, request holder,
        // display tracker and time source each time a bundle or task is built.
        this.appModule = appModule;
        this.settingsProvider = settingsModule;
        this.sessionProvider = sessionModule;
        this.cacheHolder = new CacheModule();
        this.mediaCache = new MediaCacheModule();
        // Built first because the web view source, JSON config, active view config, request
        // handler, loader state and many later factories take it as input.
        this.configProvider = ConfigFactory.create(settingsModule);
        // webViewSource is stored while building webViewProvider because the ad-break listener
        // factory later takes the same provider. webViewProvider is the click binding over that
        // source, routed through eventRouter.
        this.webViewProvider = CachingProvider.wrap(ClickBindingFactory.create(this.eventRouter, this.webViewSource = CachingProvider.wrap(WebViewSourceFactory.create(AppModule.contextProvider(appModule), this.configProvider, AdsDependencyGraph.webViewSettingsProvider(appModule.dependencyGraph)))));
        this.bannerProvider = CachingProvider.wrap(BannerSourceFactory.create(AdsDependencyGraph.bannerSettingsProvider(appModule.dependencyGraph)));
        this.jsonConfigProvider = CachingProvider.wrap(JsonConfigFactory.create(this.configProvider));
        // The active view config depends on jsonConfigProvider, which derives from configProvider.
        // The builder and tracker that follow both take activeViewConfigProvider, so it must be
        // assigned before either.
        this.activeViewConfigProvider = CachingProvider.wrap(ActiveViewConfigFactory.create(this.configProvider, AdsDependencyGraph.accessVersionInfoProvider(appModule.dependencyGraph), this.jsonConfigProvider, ActiveViewScheduler.instance()));
        this.activeViewBuilderProvider = CachingProvider.wrap(ActiveViewBuilderFactory.create(AppModule.hostProvider(appModule), this.activeViewConfigProvider));
        this.activeViewTrackerProvider = CachingProvider.wrap(ActiveViewTrackerFactory.create(this.activeViewConfigProvider, this.bannerProvider, (InstanceProvider) TaskExecutorSource.instance()));
        // sessionEventProvider is created inside this call and reused for the session-driven
        // click, impression, overlay and resume listener sets, and as a page loader input. Each of
        // those sets also takes the listener executor and jsonConfigProvider.
        this.sessionClickListenersSet = CachingProvider.wrap(SessionClickListenersFactory.create(this.sessionEventProvider = CachingProvider.wrap(SessionEventFactory.create(this.bannerProvider, this.activeViewBuilderProvider, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph), this.activeViewTrackerProvider, AdsDependencyGraph.accessClockProvider(appModule.dependencyGraph))), (InstanceProvider) ListenerExecutorSource.instance(), this.jsonConfigProvider));
        // webViewBridgeProvider comes from the session module and also feeds the ad-break source.
        // pageProvider is built from it, and eventBus turns the page host into a click listener.
        this.pageListenerProvider = PageListenerFactory.create(this.eventBus, this.pageProvider = PageHostFactory.create(this.webViewBridgeProvider = WebViewBridgeFactory.create(sessionModule)));
        // In every builder here, the first argument equals the number of addProvider calls that
        // follow and the second the number of addCollectionProvider calls; here that is two single
        // bindings and three collections. Keep the arguments matching the calls when editing a
        // set.
        SetProviderBuilder clickObservers = SetProviderFactory.builder(2, 3);
        clickObservers.addCollectionProvider(AppModule.clickObserversProvider(appModule));
        clickObservers.addCollectionProvider(AppModule.secondaryClickObserversProvider(appModule));
        clickObservers.addProvider(this.webViewProvider);
        clickObservers.addCollectionProvider(this.sessionClickListenersSet);
        clickObservers.addProvider(this.pageListenerProvider);
        // The click set merges two module collections, the web view binding, the session click set
        // and the page listener; listenersProvider keeps the merged set.
        this.gameLoaderProvider = CachingProvider.wrap(ClickEmitterFactory.create(this.listenersProvider = clickObservers.build()));
        // stateProvider takes no inputs and is passed to the rewarded, visibility, leave-app,
        // banner and playback listeners and to the display context in adLoadTask. All of them
        // receive the same provider.
        this.rewardedListenerProvider = CachingProvider.wrap(RewardedListenerFactory.create(this.stateProvider = CachingProvider.wrap(AdStateHolderFactory.create()), AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph)));
        this.adRequestParamsProvider = RequestParamsFactory.create(settingsModule);
        this.viewProvider = ViewFactory.create(sessionModule);
        // adRequestProvider is assigned inside the interstitial listener call. It is then reused
        // by the impression click, banner click, ad-break dismiss and ad playback listeners, so it
        // must exist before any of them. Request params, config, view, host and ad tag all feed
        // it.
        this.interstitialListenerProvider = InterstitialListenerFactory.create(this.adRequestProvider = CachingProvider.wrap(AdRequestHandlerFactory.create(AppModule.hostProvider(appModule), (InstanceProvider) ListenerExecutorSource.instance(), AdsDependencyGraph.webViewFactoryProvider(appModule.dependencyGraph), this.adRequestParamsProvider, this.configProvider, AppModule.adTagProvider(appModule), this.viewProvider, AdsDependencyGraph.accessScheduledExecutorProvider(appModule.dependencyGraph),
                AppModule.adRequestOptionsProvider(appModule), AdsDependencyGraph.adRequestSettingsProvider(appModule.dependencyGraph))), (InstanceProvider) ListenerExecutorSource.instance());
        // loaderStateProvider is assigned here and read again by the video player and render
        // listeners further down.
        this.displayListenerProvider = CachingProvider.wrap(DisplayListenerFactory.create(this.loaderStateProvider = CachingProvider.wrap(LoaderStateFactory.create(AppModule.hostProvider(appModule), AdsDependencyGraph.loaderSettingsProvider(appModule.dependencyGraph), AdsDependencyGraph.loaderCacheProvider(appModule.dependencyGraph), this.adRequestParamsProvider, this.configProvider)), (InstanceProvider) ListenerExecutorSource.instance()));
        this.visibilityListenerProvider = CachingProvider.wrap(VisibilityListenerFactory.create(this.stateProvider, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph)));
        this.eventListenerProvider = CachingProvider.wrap(LeaveAppListenerFactory.create(this.stateProvider, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph)));
        // The leave-app set holds one module collection plus the local leave-app listener.
        SetProviderBuilder leaveAppObservers = SetProviderFactory.builder(1, 1);
        leaveAppObservers.addCollectionProvider(AppModule.leaveAppObserversProvider(appModule));
        leaveAppObservers.addProvider(this.eventListenerProvider);
        // The leave-app emitter is built from its set and the config. Its provider is then turned
        // into an impression listener, which joins the impression set below.
        this.impressionListenerProvider = ImpressionListenerFactory.create(this.eventSourceProvider = CachingProvider.wrap(LeaveAppEmitterFactory.create(this.eventListenersSet = leaveAppObservers.build(), this.configProvider)), (InstanceProvider) ListenerExecutorSource.instance());
        this.clickListenerProvider = ClickListenerFactory.create(this.adRequestProvider, (InstanceProvider) ListenerExecutorSource.instance());
        this.clickSet = CachingProvider.wrap(SessionImpressionListenersFactory.create(this.sessionEventProvider, (InstanceProvider) ListenerExecutorSource.instance(), this.jsonConfigProvider));
        // Six single bindings (two from the module, four local) and three collections (two from
        // the module, plus the session impression set).
        SetProviderBuilder impressionObservers = SetProviderFactory.builder(6, 3);
        impressionObservers.addProvider(AppModule.impressionObserverProvider(appModule));
        impressionObservers.addProvider(AppModule.secondaryImpressionObserverProvider(appModule));
        impressionObservers.addCollectionProvider(AppModule.impressionObserversProvider(appModule));
        impressionObservers.addCollectionProvider(AppModule.secondaryImpressionObserversProvider(appModule));
        impressionObservers.addProvider(this.displayListenerProvider);
        impressionObservers.addProvider(this.visibilityListenerProvider);
        impressionObservers.addProvider(this.impressionListenerProvider);
        impressionObservers.addProvider(this.clickListenerProvider);
        impressionObservers.addCollectionProvider(this.clickSet);
        // One statement builds the impression set, the ImpressionEmitter over it, the metadata
        // holder that takes that emitter, and the session's load listeners over the metadata
        // holder. adMetadataProvider is reused for the video player and show listener sets and in
        // adLoadTask.
        this.rewardedListenersSet = SessionLoadListenersFactory.create(sessionModule, this.adMetadataProvider = CachingProvider.wrap(AdMetadataFactory.create(this.adListenerProvider = CachingProvider.wrap(ImpressionEmitterFactory.create(this.adEventsSet = impressionObservers.build())), this.configProvider, AdsDependencyGraph.webViewFactoryProvider(appModule.dependencyGraph), (InstanceProvider) ListenerExecutorSource.instance())));
        this.adSlotProvider = AdSlotFactory.create(sessionModule, AppModule.hostProvider(appModule), AppModule.adSlotConfigProvider(appModule));
        this.overlayViewProvider = OverlayViewFactory.create(sessionModule);
        // adRequestInfoProvider combines the ad slot, host, settings, overlay view and request
        // scheduler. adLoadTask reads it again for its request-info listener.
        this.fullscreenListenerProvider = FullscreenListenerFactory.create(sessionModule, this.adRequestInfoProvider = CachingProvider.wrap(AdRequestInfoFactory.create(this.adSlotProvider, AppModule.hostProvider(appModule), AdsDependencyGraph.requestInfoSettingsProvider(appModule.dependencyGraph), this.overlayViewProvider, RequestScheduler.instance())), (InstanceProvider) ListenerExecutorSource.instance());
        // Five single bindings and three collections: module loaders, the rewarded and
        // interstitial listeners, the session load set and the fullscreen listener.
        SetProviderBuilder loadObservers = SetProviderFactory.builder(5, 3);
        loadObservers.addProvider(AppModule.loadObserverProvider(appModule));
        loadObservers.addCollectionProvider(AppModule.loadObserversProvider(appModule));
        loadObservers.addCollectionProvider(AppModule.secondaryLoadObserversProvider(appModule));
        loadObservers.addProvider(AppModule.secondaryLoadObserverProvider(appModule));
        loadObservers.addProvider(this.rewardedListenerProvider);
        loadObservers.addProvider(this.interstitialListenerProvider);
        loadObservers.addCollectionProvider(this.rewardedListenersSet);
        loadObservers.addProvider(this.fullscreenListenerProvider);
        this.overlayProvider = CachingProvider.wrap(LoadEmitterFactory.create(this.fullscreenListenersSet = loadObservers.build()));
        this.bannerListenerProvider = CachingProvider.wrap(BannerListenerFactory.create(this.stateProvider, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph)));
        this.bannerClickListenerProvider = BannerClickListenerFactory.create(this.adRequestProvider, (InstanceProvider) ListenerExecutorSource.instance());
        // Four single bindings (two from the module, the banner listener and the banner click
        // listener) and two module collections.
        SetProviderBuilder adTapObservers = SetProviderFactory.builder(4, 2);
        adTapObservers.addProvider(AppModule.adTapObserverProvider(appModule));
        adTapObservers.addProvider(AppModule.secondaryAdTapObserverProvider(appModule));
        adTapObservers.addCollectionProvider(AppModule.adTapObserversProvider(appModule));
        adTapObservers.addCollectionProvider(AppModule.secondaryAdTapObserversProvider(appModule));
        adTapObservers.addProvider(this.bannerListenerProvider);
        adTapObservers.addProvider(this.bannerClickListenerProvider);
        this.componentProvider = CachingProvider.wrap(AdTapEmitterFactory.create(this.bannerListenersSet = adTapObservers.build()));
        // The media listener wraps a media state built from the config and the ad tag. It is the
        // only local binding in the app-event set that follows.
        this.mediaListenerProvider = MediaListenerFactory.create(this.mediaStateProvider = CachingProvider.wrap(MediaStateFactory.create(this.configProvider, AppModule.adTagProvider(appModule))), (InstanceProvider) ListenerExecutorSource.instance());
        SetProviderBuilder appEventObservers = SetProviderFactory.builder(1, 1);
        appEventObservers.addCollectionProvider(AppModule.appEventObserversProvider(appModule));
        appEventObservers.addProvider(this.mediaListenerProvider);
        this.pageSettingsProvider = CachingProvider.wrap(AppEventEmitterFactory.create(this.mediaListenersSet = appEventObservers.build()));
        // Uses the same eventRouter and webViewSource pair behind webViewProvider, so one web view
        // source feeds both the click and the failure sets.
        this.adBreakListenerProvider = CachingProvider.wrap(AdBreakListenerFactory.create(this.eventRouter, this.webViewSource));
        this.adBreakDismissListenerProvider = AdBreakDismissListenerFactory.create(this.adRequestProvider, (InstanceProvider) ListenerExecutorSource.instance());
        // adBreakSourceProvider is assigned here and later turned into the fullscreen overlay
        // listener.
        this.adBreakSourceListenerProvider = AdBreakSourceListenerFactory.create(sessionModule, this.adBreakSourceProvider = CachingProvider.wrap(AdBreakSourceFactory.create(AppModule.hostProvider(appModule), this.webViewBridgeProvider, this.configProvider, AdsDependencyGraph.accessVersionInfoProvider(appModule.dependencyGraph), RequestScheduler.instance())));
        this.adBreakSlotListenerProvider = AdBreakSlotListenerFactory.create(sessionModule, AppModule.contextProvider(appModule), AdsDependencyGraph.accessVersionInfoProvider(appModule.dependencyGraph), this.configProvider, AppModule.adSlotConfigProvider(appModule));
        // Eight single bindings (four from the module, four ad-break listeners) and three module
        // collections.
        SetProviderBuilder failureObservers = SetProviderFactory.builder(8, 3);
        failureObservers.addProvider(AppModule.failureObserverProvider(appModule));
        failureObservers.addProvider(AppModule.secondaryFailureObserverProvider(appModule));
        failureObservers.addProvider(AppModule.tertiaryFailureObserverProvider(appModule));
        failureObservers.addCollectionProvider(AppModule.failureObserversProvider(appModule));
        failureObservers.addCollectionProvider(AppModule.secondaryFailureObserversProvider(appModule));
        failureObservers.addCollectionProvider(AppModule.tertiaryFailureObserversProvider(appModule));
        failureObservers.addProvider(AppModule.extraFailureObserverProvider(appModule));
        failureObservers.addProvider(this.adBreakListenerProvider);
        failureObservers.addProvider(this.adBreakDismissListenerProvider);
        failureObservers.addProvider(this.adBreakSourceListenerProvider);
        failureObservers.addProvider(this.adBreakSlotListenerProvider);
        this.eventTrackerProvider = CachingProvider.wrap(FailureEmitterFactory.create(this.adBreakListenersSet = failureObservers.build()));
        // requestBuilderProvider is built from the LoadEmitter provider, so overlayProvider must
        // already be assigned. adLoadTask reads it again.
        this.overlayListenerProvider = OverlayListenerFactory.create(this.eventRouter, this.requestBuilderProvider = CachingProvider.wrap(RequestBuilderFactory.create(this.overlayProvider)));
        this.sessionOverlayListenersSet = CachingProvider.wrap(SessionOverlayListenersFactory.create(this.sessionEventProvider, (InstanceProvider) ListenerExecutorSource.instance(), this.jsonConfigProvider));
        this.fullscreenOverlayListenerProvider = FullscreenOverlayListenerFactory.create(sessionModule, this.adBreakSourceProvider);
        // Two module and session collections plus the local overlay listener and the fullscreen
        // overlay listener built from the ad-break source.
        SetProviderBuilder overlayObservers = SetProviderFactory.builder(2, 2);
        overlayObservers.addCollectionProvider(AppModule.overlayObserversProvider(appModule));
        overlayObservers.addProvider(this.overlayListenerProvider);
        overlayObservers.addCollectionProvider(this.sessionOverlayListenersSet);
        overlayObservers.addProvider(this.fullscreenOverlayListenerProvider);
        this.mediaSessionProvider = CachingProvider.wrap(OverlayEmitterFactory.create(this.overlayListenersSet = overlayObservers.build()));
        // The video lifecycle set has no local binding; it holds only the module's collection.
        SetProviderBuilder videoCallbacks = SetProviderFactory.builder(0, 1);
        videoCallbacks.addCollectionProvider(AppModule.videoLifecycleCallbacksProvider(appModule));
        this.videoCacheProvider = CachingProvider.wrap(VideoLifecycleEmitterFactory.create(this.videoLifecycleListenersSet = videoCallbacks.build()));
        this.videoPlayerListenerProvider = CachingProvider.wrap(VideoPlayerListenerFactory.create(this.loaderStateProvider, (InstanceProvider) ListenerExecutorSource.instance()));
        this.videoPlayerListenersSet = VideoPlayerListenersFactory.create(sessionModule, this.adMetadataProvider);
        // The metadata set pairs the video player listener, built on loaderStateProvider, with the
        // session set built on adMetadataProvider.
        SetProviderBuilder metadataObservers = SetProviderFactory.builder(1, 1);
        metadataObservers.addProvider(this.videoPlayerListenerProvider);
        metadataObservers.addCollectionProvider(this.videoPlayerListenersSet);
        this.videoStateProvider = CachingProvider.wrap(MetadataEmitterFactory.create(this.videoEventListenersSet = metadataObservers.build()));
        this.playbackListenerProvider = CachingProvider.wrap(PlaybackListenerFactory.create(this.stateProvider, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph)));
        this.adPlaybackListenerProvider = AdPlaybackListenerFactory.create(this.adRequestProvider, (InstanceProvider) ListenerExecutorSource.instance());
        this.metadataPlaybackListenersSet = MetadataPlaybackListenersFactory.create(sessionModule, this.adMetadataProvider);
        // Two singles (playback and ad playback listeners) and two collections (module show
        // observers and the metadata playback set). playbackProvider is not wrapped with
        // CachingProvider here, unlike most emitters.
        SetProviderBuilder showObservers = SetProviderFactory.builder(2, 2);
        showObservers.addCollectionProvider(AppModule.showObserversProvider(appModule));
        showObservers.addProvider(this.playbackListenerProvider);
        showObservers.addProvider(this.adPlaybackListenerProvider);
        showObservers.addCollectionProvider(this.metadataPlaybackListenersSet);
        this.playbackProvider = ShowEmitterFactory.create(this.playbackListenersSet = showObservers.build());
        this.renderListenerProvider = CachingProvider.wrap(RenderListenerFactory.create(this.loaderStateProvider, (InstanceProvider) ListenerExecutorSource.instance()));
        // The reward set has one binding. The build() result is cast to SetProviderFactory, and
        // that cast fails at runtime unless build() returns that type. RewardEmitterFactory also
        // takes the show emitter provider.
        SetProviderBuilder rewardObservers = SetProviderFactory.builder(1, 0);
        rewardObservers.addProvider(this.renderListenerProvider);
        SetProviderFactory rewardObserverSet = (SetProviderFactory) (this.renderListenersSet = rewardObservers.build());
        this.rendererProvider = CachingProvider.wrap(RewardEmitterFactory.create(this.playbackProvider, rewardObserverSet, (InstanceProvider) ListenerExecutorSource.instance()));
        // The network source is built from the ClickEmitter provider. Its listener set is the only
        // collection in the adapter set.
        this.networkListenersSet = NetworkListenersFactory.create(this.networkSourceProvider = CachingProvider.wrap(NetworkSourceFactory.create(this.gameLoaderProvider)));
        SetProviderBuilder adapterObservers = SetProviderFactory.builder(0, 1);
        adapterObservers.addCollectionProvider(this.networkListenersSet);
        this.networkProvider = CachingProvider.wrap(AdapterEmitterFactory.create(this.allNetworkListenersSet = adapterObservers.build()));
        // The presenter combines the overlay emitter and the adapter emitter; adPresenter()
        // returns it.
        this.adPresenterProvider = CachingProvider.wrap(AdPresenterFactory.create(this.mediaSessionProvider, this.networkProvider));
        this.adViewerProvider = CachingProvider.wrap(new AdViewerFactory(this.overlayProvider, this.configProvider));
        // The video event set holds one listener built from the session module and the ad viewer.
        // Its build() result goes through the same SetProviderFactory cast as the reward set.
        this.sessionStoreListenerProvider = new SessionStoreListenerFactory(sessionModule, this.adViewerProvider);
        SetProviderBuilder videoEventObservers = SetProviderFactory.builder(1, 0);
        videoEventObservers.addProvider(this.sessionStoreListenerProvider);
        SetProviderFactory videoEventObserverSet = (SetProviderFactory) (this.sessionStoreListenersSet = videoEventObservers.build());
        this.sessionStoreProvider = CachingProvider.wrap(new VideoEventEmitterFactory(videoEventObserverSet));
        this.sessionViewabilityListenersSet = CachingProvider.wrap(SessionViewabilityListenersFactory.create(this.sessionEventProvider, (InstanceProvider) ListenerExecutorSource.instance(), this.jsonConfigProvider));
        // The resume set has no single binding: only the module collection and the session
        // viewability set. Its emitter also takes the context and config.
        SetProviderBuilder resumeObservers = SetProviderFactory.builder(0, 2);
        resumeObservers.addCollectionProvider(AppModule.resumeObserversProvider(appModule));
        resumeObservers.addCollectionProvider(this.sessionViewabilityListenersSet);
        this.viewabilityListenersSet = resumeObservers.build();
        this.pixelProvider = CachingProvider.wrap(ResumeEmitterFactory.create(AppModule.contextProvider(appModule), this.viewabilityListenersSet, this.configProvider));
        // The logger takes mediaCache and the internal-ads provider takes cacheHolder plus this
        // logger, so the logger must be assigned first.
        this.loggerProvider = CachingProvider.wrap(AdLoggerFactory.create(this.mediaCache, AppModule.contextProvider(appModule), AdsDependencyGraph.accessVersionInfoProvider(appModule.dependencyGraph), this.configProvider, AdsDependencyGraph.loggerSettingsProvider(appModule.dependencyGraph)));
        this.internalAdsProvider = CachingProvider.wrap(InternalAdsFactory.create(this.cacheHolder, AppModule.contextProvider(appModule), this.loggerProvider));
        this.deviceListenerProvider = DeviceListenerFactory.create(sessionModule, AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph));
        // The dispose set merges the module collection with a device listener built from the
        // session module and the background executor.
        SetProviderBuilder disposeObservers = SetProviderFactory.builder(1, 1);
        disposeObservers.addCollectionProvider(AppModule.disposeObserversProvider(appModule));
        disposeObservers.addProvider(this.deviceListenerProvider);
        this.deviceProvider = CachingProvider.wrap(DisposeEmitterFactory.create(this.deviceListenersSet = disposeObservers.build()));
        // The page loader takes thirteen inputs, including the ad-tap, load, overlay, resume,
        // click and dispose emitters and the logger. Each of those fields must already be assigned
        // when this runs.
        this.pageLoaderProvider = CachingProvider.wrap(PageLoaderFactory.create(this.componentProvider, this.overlayProvider, AppModule.displayTrackerProvider(appModule), this.mediaSessionProvider, AppModule.closeHandlerProvider(appModule), AdsDependencyGraph.accessExecutorProvider(appModule.dependencyGraph), this.pixelProvider, this.sessionEventProvider, this.internalAdsProvider, this.gameLoaderProvider, this.loggerProvider,
                AdsDependencyGraph.accessScheduledExecutorProvider(appModule.dependencyGraph), this.deviceProvider));
        // The bridge gets ten providers in this order: ad tap, impression, load, failure, reward,
        // close handler, video lifecycle, overlay, video event and metadata.
        this.adBridgeProvider = CachingProvider.wrap(new AdBridgeFactory(this.componentProvider, this.adListenerProvider, this.overlayProvider, this.eventTrackerProvider, this.rendererProvider, AppModule.closeHandlerProvider(appModule), this.videoCacheProvider, this.mediaSessionProvider, this.sessionStoreProvider, this.videoStateProvider));
    }

    @Override
    public final ClickEmitter clickEmitter() {
        // Like the other single-value accessors, this only calls get() on a provider built in the
        // constructor.
        return this.gameLoaderProvider.get();
    }

    @Override
    public final LoadEmitter loadEmitter() {
        return this.overlayProvider.get();
    }

    @Override
    public final AdTapEmitter adTapEmitter() {
        return this.componentProvider.get();
    }

    @Override
    public final ImpressionEmitter impressionEmitter() {
        return this.adListenerProvider.get();
    }

    @Override
    public final AppEventEmitter appEventEmitter() {
        return this.pageSettingsProvider.get();
    }

    @Override
    public final PrimaryEventBundle primaryEventBundle() {
        // Builds a new bundle on each call from eight emitters plus the close handler fetched from
        // appModule. secondaryEventBundle passes the same values in the same order.
        return new PrimaryEventBundle(this.componentProvider.get(), this.adListenerProvider.get(), this.overlayProvider.get(), this.eventTrackerProvider.get(), (AdCloseHandler) AppModule.closeHandlerProvider(this.appModule).get(), this.mediaSessionProvider.get(), this.videoCacheProvider.get(), this.videoStateProvider.get(), this.rendererProvider.get());
    }

    @Override
    public final SecondaryEventBundle secondaryEventBundle() {
        // Same arguments and order as primaryEventBundle; only the resulting bundle type differs.
        return new SecondaryEventBundle(this.componentProvider.get(), this.adListenerProvider.get(), this.overlayProvider.get(), this.eventTrackerProvider.get(), (AdCloseHandler) AppModule.closeHandlerProvider(this.appModule).get(), this.mediaSessionProvider.get(), this.videoCacheProvider.get(), this.videoStateProvider.get(), this.rendererProvider.get());
    }

    @Override
    public final PageLoader pageLoader() {
        return this.pageLoaderProvider.get();
    }

    @Override
    public final OverlayEmitter overlayEmitter() {
        return this.mediaSessionProvider.get();
    }

    @Override
    public final AdPresenter adPresenter() {
        return this.adPresenterProvider.get();
    }

    @Override
    public final AdLoadTask adLoadTask() {
        // The display context gets request params and config read from the settings module, the
        // click and failure emitters, the request metadata, a ConfigTag built from the config and
        // ad string, and the shared state holder.
        AdDisplayContext displayContext = new AdDisplayContext(RequestParamsFactory.provide(this.settingsProvider), ConfigFactory.provide(this.settingsProvider), this.gameLoaderProvider.get(), this.eventTrackerProvider.get(), AppModule.requestHolder(this.appModule).metadata(), new ConfigTag(ConfigFactory.provide(this.settingsProvider), AdStringFactory.provide(this.settingsProvider)), this.stateProvider.get());
        Context context = (Context) AppModule.contextProvider(this.appModule).get();
        WebViewBridge webViewBridge = this.sessionProvider.webViewBridge();
        // The WebViewBridge and the overlay opener both come from the session module, so the task
        // opens overlays through session-scoped objects.
        OverlayOpener overlayOpener = OverlayOpenerFactory.provide(this.sessionProvider);
        // The list gets two entries, matching the argument to FixedList.builder. The metadata
        // listener goes in with append and the request-info listener with add, each bound to the
        // session module, and both are wrapped in a ListenerGroup.
        FixedListBuilder listBuilder = FixedList.builder(2);
        listBuilder.append(AdMetadataListenerFactory.provide(this.sessionProvider, this.adMetadataProvider.get()));
        listBuilder.add(AdRequestInfoListenerFactory.provide(this.sessionProvider, this.adRequestInfoProvider.get()));
        FixedList listeners = listBuilder.build();
        // The task also takes the reward emitter, the display tracker, the request builder, the
        // config again and the time source from the dependency graph.
        return AdLoadTaskFactory.provide(displayContext, context, webViewBridge, overlayOpener, new ListenerGroup(listeners), this.rendererProvider.get(), (DisplayTracker) AppModule.displayTrackerProvider(this.appModule).get(), this.requestBuilderProvider.get(), ConfigFactory.provide(this.settingsProvider),
                (TimeSource) AdsDependencyGraph.timeSourceProvider(this.appModule.dependencyGraph).get());
    }

    @Override
    public final VideoEventEmitter videoEventEmitter() {
        return this.sessionStoreProvider.get();
    }

    @Override
    public final AdBridge adBridge() {
        return this.adBridgeProvider.get();
    }

    @Override
    public final FullEventBundle fullEventBundle() {
        // Ten values: it adds the video event emitter to the primary bundle's set. The reward
        // emitter comes before the close handler, and the video lifecycle emitter before the
        // overlay emitter, so the argument order differs from primaryEventBundle.
        return new FullEventBundle(this.componentProvider.get(), this.adListenerProvider.get(), this.overlayProvider.get(), this.eventTrackerProvider.get(), this.rendererProvider.get(), (AdCloseHandler) AppModule.closeHandlerProvider(this.appModule).get(), this.videoCacheProvider.get(), this.mediaSessionProvider.get(), this.sessionStoreProvider.get(), this.videoStateProvider.get());
    }

    public AppComponent(AppModule appModule, SettingsModule settingsModule, SessionModule sessionModule, ComponentAccess access) {
        this(appModule, settingsModule, sessionModule);
    }
}
