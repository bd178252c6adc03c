/*
 * Builds, in its constructor, the provider graph for one interstitial ad scope. The graph covers
 * session state and storage, consent reporting and signal collection, thirty request signal
 * sources merged into a request assembler, a name-keyed set of renderers, and per-event listener
 * sets drawn from the listener factory and the event hub. Providers are handed to one another as
 * objects, so the constructor's line order is the dependency order. createAdLoader passes the
 * component to a loader, createCookieStore builds a request and response pipeline straight from
 * modules and stored providers, and static getters expose single providers to callers outside the
 * class.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.inject.ValueProvider;

/**
 * Each Provider field is assigned exactly once, by the constructor, and is then only read. A
 * field's own comment names the other parts of this class that depend on it.
 */
public final class AdServiceComponent extends BaseAdRenderer {
    /**
     * Never called directly. Every use goes through a static AdsDependencyGraph accessor such as
     * adUnitSettingsProvider(appModule), which returns an app-level provider for this graph to
     * consume.
     */
    public final AdsDependencyGraph appModule;
    /**
     * Passed to the click, impression, report and loaded bindings, and to the ad unit signal
     * binding that getAdSignals builds on each call.
     */
    public final AdUnitContext adUnitContext;
    /**
     * Paired with listenerRegistryProvider in every ListenerFactory set below, one set per event
     * type, and once more in getAdSignals.
     */
    public final ListenerFactory listenerFactory;
    /**
     * Kept for direct use by createCookieStore and the helper getters, which call
     * ServiceImpl.provide, ExtrasModule.provide and UserAgentModule.provide on it instead of going
     * through the stored providers.
     */
    public final ContextModule contextModule;
    /**
     * Only ever used together with sessionProvider.get(), both in the constructor and in
     * getSessionContext and getDeviceSettings.
     */
    public final SessionModule sessionModule;
    /**
     * Not wired into any provider. createCookieStore passes it as it is.
     */
    public final AdRequestParams deviceInfo;
    /**
     * Used twice: wrapped as requestOptionsProvider in the constructor, and passed straight to
     * RequestOptionsSignalSourceModule.provide in createCookieStore.
     */
    public final RequestOptions adRequestConfig;
    /**
     * Used twice, like adRequestConfig: wrapped as adFormatSettingsProvider, and passed straight
     * to FormatSignalSourceModule.provide in createCookieStore.
     */
    public final AdFormatSettings adRequestInfo;
    /**
     * Source of every hub listener set. It is also passed to the ad event emitter, the load
     * scheduler and the recursive renderer, and getEventHub returns it.
     */
    public final EventHub eventHub;
    /**
     * Built from contextModule. It feeds both the session factory and the ad unit id signal
     * source.
     */
    public Provider<String> adUnitIdProvider;
    /**
     * Wrapped in DoubleCheck. The session context, session settings and device settings are all
     * derived from this one session provider.
     */
    public Provider<Session> sessionProvider;
    /**
     * Read by most signal sources, by the render context and render request, and by the
     * application context factory.
     */
    public Provider<Context> sessionContextProvider;
    public Provider<SessionSettings> sessionSettingsProvider;
    public Provider<SessionStorage> sessionStorageProvider;
    /**
     * The first of the four single members of the ad event listener set.
     */
    public Provider<ListenerBinding<AdEventListener>> storageListenerProvider;
    public Provider<String> urlProvider;
    public Provider<String> timeStringProvider;
    /**
     * The consent reporter, the stage tracker registry and the ad view builder all share this one
     * wrapped client.
     */
    public Provider<SocketClient> consentProvider;
    public Provider<RequestOptions> requestOptionsProvider;
    /**
     * One reporter serves six bindings: event, signal, state, impression, report and loaded. Each
     * of those lines reads this field after it has been assigned.
     */
    public Provider<ConsentReporter> consentReporterProvider;
    public Provider<ListenerBinding<AdEventListener>> consentEventListenerProvider;
    public Provider<SignalCollector> signalCollectorProvider;
    /**
     * Shared by the collector's event, signal and loaded bindings.
     */
    public Provider<CollectorListener> collectorListenerProvider;
    public Provider<ListenerBinding<AdEventListener>> collectorEventListenerProvider;
    /**
     * Paired with listenerFactory for the event, pipeline, open, click, impression, report, loaded
     * and app event sets. getAdSignals also resolves it to build the signal set.
     */
    public Provider<ListenerRegistry> listenerRegistryProvider;
    public Provider<Set<ListenerBinding<AdEventListener>>> factoryEventListenersProvider;
    public Provider<Set<ListenerBinding<AdEventListener>>> hubEventListenersProvider;
    public Provider<StageTracker> signalsStageTrackerProvider;
    public Provider<StageTracker> rendererStageTrackerProvider;
    /**
     * Holds two entries, one tracker for StageKind.SIGNALS and one for StageKind.RENDERER.
     */
    public Provider<Map<StageKind, StageTracker>> stageTrackerMapProvider;
    public Provider<StageTrackerRegistry> stageTrackerRegistryProvider;
    public Provider<Set<ListenerBinding<PipelineEventListener>>> stagePipelineListenersProvider;
    /**
     * A one-element set, read only by the signal aggregator factory.
     */
    public Provider signalSourceModulesProvider;
    public Provider<SignalAggregator> signalAggregatorProvider;
    public Provider<ListenerBinding<PipelineEventListener>> aggregatorPipelineListenerProvider;
    public Provider<Set<ListenerBinding<PipelineEventListener>>> factoryPipelineListenersProvider;
    /**
     * Read through get() by createCookieStore's request sender. Through the provider it is also
     * shared with the render state listener, the render request and the network handler.
     */
    public Provider<RenderState> renderStateProvider;
    public Provider<RenderStateListener> renderStateListenerProvider;
    public Provider<ListenerBinding<PipelineEventListener>> renderStatePipelineListenerProvider;
    /**
     * Merges two single bindings and two sets into the listener set that the pipeline emitter
     * broadcasts to.
     */
    public Provider<Set<ListenerBinding<PipelineEventListener>>> pipelineListenersProvider;
    public Provider pipelineEmitterProvider;
    /**
     * Shared by the request assembler, the deferred string, each renderer factory that takes one,
     * and the loader that createCookieStore builds.
     */
    public Provider<PipelineMonitor> pipelineMonitorProvider;
    public Provider<Context> applicationContextProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<DeferredValue<String>> deferredStringProvider;
    public Provider<DeviceSettings> deviceSettingsProvider;
    public Provider<ServiceConfig> serviceConfigProvider;
    public Provider<AdUnitState> adUnitStateProvider;
    /**
     * Read by the user agent, the ad unit signal source and the ad unit click, impression, report
     * and loaded bindings. getUserAgent and getAdSignals also read it through get().
     */
    public Provider<AdUnitInfo> adUnitInfoProvider;
    public Provider<String> userAgentProvider;
    public Provider<AdUnitSignalSource> adUnitSignalSourceProvider;
    public Provider<ConfigSignalSource> configSignalSourceProvider;
    public Provider<ServiceConfigSignalSource> serviceConfigSignalSourceProvider;
    public Provider<Set<String>> featureNamesProvider;
    public Provider<FeatureSignalSource> featureSignalSourceProvider;
    public Provider<UserAgentSignalSource> userAgentSignalSourceProvider;
    public Provider<AppContextSignalSource> appContextSignalSourceProvider;
    public Provider featureListSignalSourceProvider;
    public Provider<Bundle> extrasProvider;
    public Provider<BundleSignalSource> bundleSignalSourceProvider;
    public Provider<ContextSignalSource> contextSignalSourceProvider;
    public Provider<PackageSignalSource> packageSignalSourceProvider;
    public Provider<AdUnitIdSignalSource> adUnitIdSignalSourceProvider;
    public Provider<RequestOptionsSignalSource> requestOptionsSignalSourceProvider;
    public Provider<ServiceStateSignalSource> serviceStateSignalSourceProvider;
    public Provider<ContextInfoSignalSource> contextInfoSignalSourceProvider;
    public Provider<DeferredValue<String>> deferredInputStringProvider;
    public Provider<DeferredSignalSource> deferredSignalSourceProvider;
    public Provider<AppInfoSignalSource> appInfoSignalSourceProvider;
    public Provider<ContextDetailSignalSource> contextDetailSignalSourceProvider;
    public Provider<ExecutorSignalSource> executorSignalSourceProvider;
    public Provider<IdentifierSignalSource> identifierSignalSourceProvider;
    public Provider<ThreadSignalSource> threadSignalSourceProvider;
    public Provider<BrowserSignalSource> browserSignalSourceProvider;
    public Provider<PreferenceSignalSource> preferenceSignalSourceProvider;
    public Provider<ScheduledSignalSource> scheduledSignalSourceProvider;
    public Provider<RuntimeFlags> runtimeFlagsProvider;
    public Provider<CompositeSignalSource> compositeSignalSourceProvider;
    public Provider<TimedContextSignalSource> timedContextSignalSourceProvider;
    public Provider<ContextStateSignalSource> contextStateSignalSourceProvider;
    public Provider<AdFormatSettings> adFormatSettingsProvider;
    public Provider<FormatSignalSource> formatSignalSourceProvider;
    public Provider<TimeSignalSource> timeSignalSourceProvider;
    /**
     * The thirty signal sources listed in the constructor, in the order they are added.
     */
    public Provider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public Provider<SignalAggregate<Bundle>> signalAggregateProvider;
    /**
     * Combines the pipeline monitor, app and package info, URL, deferred string, device settings,
     * time string and the signal aggregate into one request.
     */
    public Provider<RequestAssembler> requestAssemblerProvider;
    public Provider<RenderContext> renderContextProvider;
    public Provider<RenderConfig> renderConfigProvider;
    public Provider<RenderRequest> renderRequestProvider;
    public Provider<RenderTracker> renderTrackerProvider;
    public Provider<ListenerBinding<AdEventListener>> renderTrackerEventListenerProvider;
    public Provider<Set<ListenerBinding<AdEventListener>>> adEventListenersProvider;
    /**
     * One emitter, fed by eventHub and a six-member listener set. getAdEventEmitter returns it.
     */
    public Provider<AdEventEmitter> adEventEmitterProvider;
    public Provider<ListenerBinding<AdSignalListener>> consentSignalListenerProvider;
    public Provider<DeviceState> deviceStateProvider;
    public Provider<ListenerBinding<AdSignalListener>> deviceStateSignalListenerProvider;
    public Provider<ListenerBinding<AdSignalListener>> collectorSignalListenerProvider;
    public Provider identifierCollectorProvider;
    public Provider<ListenerBinding<AdSignalListener>> identifierSignalListenerProvider;
    public Provider<NetworkClient> networkClientProvider;
    public Provider<ContentUrlOptOutAction> contentUrlOptOutActionProvider;
    public Provider<LoaderConfig> loaderConfigProvider;
    public Provider<LoadScheduler> loadSchedulerProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<LoadReporter> loadReporterProvider;
    /**
     * Wraps this component itself, so the adapter, ad source and custom tabs factories can reach
     * it.
     */
    public Provider<BaseAdRenderer> componentProvider;
    public Provider<RtbAdapterSource> rtbAdapterSourceProvider;
    public Provider<RendererFlags> rendererFlagsProvider;
    public Provider<AdRenderer<InterstitialAd>> rtbInterstitialRendererProvider;
    public Provider<ThirdPartyAdapterSource> thirdPartyAdapterSourceProvider;
    public Provider<MediationRenderer<InterstitialAd, MediationAdapter, MediationListener>> thirdPartyRendererProvider;
    public Provider<ViewCache> viewCacheProvider;
    public Provider<AdClient> adClientProvider;
    public Provider<AdViewBuilder> adViewBuilderProvider;
    public Provider<FirstPartyAdSource> firstPartyAdSourceProvider;
    public Provider<ViewSourceConfig> viewSourceConfigProvider;
    public Provider<CustomAdSource> customAdSourceProvider;
    public Provider<CustomRenderer<InterstitialAd>> customRendererProvider;
    public Provider<CustomTabsRenderer> customTabsRendererProvider;
    public Provider<ContextModule.Settings> contextSettingsProvider;
    public Provider<ViewSource> viewSourceProvider;
    public Provider<EventHub> eventHubProvider;
    public Provider<RecursiveRenderer> recursiveRendererProvider;
    public Provider<Map<String, AdRenderer<InterstitialAd>>> renderersProvider;
    /**
     * Built from the six-entry renderer map. createCookieStore hands its resolved value to the
     * loader.
     */
    public Provider<RendererRegistry<InterstitialAd>> rendererRegistryProvider;
    public Provider<ListenerBinding<AdStateListener>> consentStateListenerProvider;
    public Provider<Set<ListenerBinding<AdStateListener>>> stateListenersProvider;
    public Provider<AdStateEmitter> adStateEmitterProvider;
    public Provider<NetworkStateReader> networkStateReaderProvider;
    public Provider<NetworkRequestRunner> networkRequestRunnerProvider;
    /**
     * Read only by createCookieStore, whose network dispatcher maps the key "Network" to it.
     */
    public Provider<NetworkHandler> networkHandlerProvider;
    public Provider<Set<ListenerBinding<AdOpenListener>>> factoryOpenListenersProvider;
    public Provider<Set<ListenerBinding<AdOpenListener>>> hubOpenListenersProvider;
    public Provider<ListenerBinding<AdClickListener>> adUnitClickListenerProvider;
    public Provider<Set<ListenerBinding<AdClickListener>>> factoryClickListenersProvider;
    public Provider<Set<ListenerBinding<AdClickListener>>> hubClickListenersProvider;
    /**
     * One counter, wrapped by DoubleCheck, that clickCounterListenerProvider exposes as a click
     * binding.
     */
    public Provider<ClickCounter> clickCounterProvider;
    public Provider<ListenerBinding<AdClickListener>> clickCounterListenerProvider;
    public Provider<ListenerBinding<AdImpressionListener>> adUnitImpressionListenerProvider;
    public Provider<ListenerBinding<AdImpressionListener>> consentImpressionListenerProvider;
    public Provider<Set<ListenerBinding<AdImpressionListener>>> factoryImpressionListenersProvider;
    public Provider<Set<ListenerBinding<AdImpressionListener>>> hubImpressionListenersProvider;
    public Provider<Set<ListenerBinding<AdCloseListener>>> hubCloseListenersProvider;
    public Provider<ListenerBinding<AdReportListener>> adUnitReportListenerProvider;
    public Provider<ListenerBinding<AdReportListener>> consentReportListenerProvider;
    public Provider<Set<ListenerBinding<AdReportListener>>> factoryReportListenersProvider;
    public Provider<Set<ListenerBinding<AdReportListener>>> hubReportListenersProvider;
    public Provider<Set<ListenerBinding<AdFailureListener>>> hubFailureListenersProvider;
    public Provider<ListenerBinding<AdLoadedListener>> adUnitLoadedListenerProvider;
    public Provider<ListenerBinding<AdLoadedListener>> consentLoadedListenerProvider;
    public Provider<ListenerBinding<AdLoadedListener>> collectorLoadedListenerProvider;
    public Provider<Set<ListenerBinding<AdLoadedListener>>> factoryLoadedListenersProvider;
    public Provider<Set<ListenerBinding<AdLoadedListener>>> hubLoadedListenersProvider;
    public Provider<Set<ListenerBinding<AdLoadedListener>>> hubExtraLoadedListenersProvider;
    public Provider<ListenerBinding<AdLoadedListener>> renderTrackerLoadedListenerProvider;
    public Provider<Set<ListenerBinding<AppEventListener>>> factoryAppEventListenersProvider;
    public Provider<Set<ListenerBinding<AppEventListener>>> hubAppEventListenersProvider;
    public Provider<Set<ListenerBinding<AppEventListener>>> appEventListenersProvider;
    /**
     * Broadcasts to the union of the listener factory's app event set and the hub's app event set.
     */
    public Provider<AppEventEmitter> appEventEmitterProvider;
    public Provider<Set<ListenerBinding<zzo>>> overlayListenersProvider;
    public Provider<Set<ListenerBinding<VideoController.VideoLifecycleCallbacks>>> videoLifecycleListenersProvider;
    public Provider<Set<ListenerBinding<AdSwipeListener>>> swipeListenersProvider;
    public Provider<Set<ListenerBinding<AdMetadataListener>>> hubMetadataListenersProvider;
    public Provider<Set<ListenerBinding<AdMetadataListener>>> metadataListenersProvider;
    /**
     * Draws its listeners only from the event hub's metadata set.
     */
    public Provider<AdMetadataEmitter> adMetadataEmitterProvider;
    public Provider<Set<ListenerBinding<AdPaidListener>>> paidListenersProvider;
    public Provider<Set<ListenerBinding<AdMuteListener>>> muteListenersProvider;

    /**
     * Builds every provider in dependency order. Factory calls receive provider objects, not
     * values, and a field that has not yet been assigned is still null. So a line moved above the
     * assignment of any field it reads would pass null into that factory. Several assignments are
     * nested inside the call that first uses them, so the field and its consumer are created in
     * one statement.
     */
    public AdServiceComponent(AdsDependencyGraph appModule, AdUnitContext adUnitContext, ConfigModule configModule, DeviceModule deviceModule, ListenerFactory listenerFactory, EventHub eventHub, ContextModule contextModule, SessionModule sessionModule, ViewSource viewSource, AdRequestParams deviceInfo, RequestOptions adRequestConfig, AdFormatSettings adRequestInfo) {
        super();
        this.appModule = appModule;
        this.adUnitContext = adUnitContext;
        this.listenerFactory = listenerFactory;
        this.contextModule = contextModule;
        this.sessionModule = sessionModule;
        this.deviceInfo = deviceInfo;
        this.adRequestConfig = adRequestConfig;
        this.adRequestInfo = adRequestInfo;
        this.eventHub = eventHub;
        adUnitIdProvider = AdUnitIdModule.create(contextModule);
        // sessionProvider is assigned inside this call and then handed straight to the session
        // context module, so the session must exist before its context can be derived.
        // getSessionContext later makes the same derivation directly.
        this.sessionContextProvider = SessionContextModule.create(sessionModule, sessionProvider = DoubleCheck.provider(SessionFactory.create(sessionModule, AdsDependencyGraph.sessionInputProvider(this.appModule), adUnitIdProvider)));
        // The cast gives a typed local for the settings provider, which the storage factory on the
        // next line takes instead of the field.
        SessionSettingsFactory sessionSettingsFactory = (SessionSettingsFactory) (sessionSettingsProvider = SessionSettingsFactory.create(sessionModule, sessionProvider));
        // Session storage is built from the session context and settings. configModule then wraps
        // it into an ad event binding, and this is the only use of configModule.
        storageListenerProvider = LoaderFactory.create(configModule, sessionStorageProvider = DoubleCheck.provider(StorageFactory.create(this.sessionContextProvider, sessionSettingsFactory)));
        urlProvider = UrlSource.create(this.sessionContextProvider);
        // One wrapped time string is shared by the consent client, the request assembler and the
        // time signal source.
        timeStringProvider = DoubleCheck.provider(TimeFactory.create());
        // The consent client combines the app state tracker, the URL source, app info, a fresh
        // random source and the shared time string.
        consentProvider = DoubleCheck.provider(ConsentFactory.create(AdsDependencyGraph.accessAppStateTrackerProvider(this.appModule), urlProvider, AdsDependencyGraph.appInfoProvider(this.appModule), RandomFactory.create(), timeStringProvider));
        // The typed local lets the consent reporter factory take the options provider without
        // another cast. requestOptionsSignalSourceModule reads the field later.
        InstanceFactory requestOptionsFactory = (InstanceFactory) (requestOptionsProvider = InstanceProvider.ofNullable(adRequestConfig));
        // consentReporterProvider is assigned inline here. The five later consent bindings read
        // that field, so this statement must stay above them or they would receive null.
        consentEventListenerProvider = DoubleCheck.provider(ConsentEventBinding.create(this.consentReporterProvider = DoubleCheck.provider(ConsentReporterFactory.create(consentProvider, requestOptionsFactory)), (Provider) AbsentProvider.create()));
        // The signal collector and its listener both take the app's collector input. The listener
        // stored here is reused below for the signal and loaded bindings.
        this.collectorEventListenerProvider = DoubleCheck.provider(CollectorEventBinding.create(collectorListenerProvider = DoubleCheck.provider(CollectorListenerFactory.create(this.signalCollectorProvider = DoubleCheck.provider(SignalCollectorFactory.create(AdsDependencyGraph.signalCollectorInputProvider(this.appModule))), AdsDependencyGraph.signalCollectorInputProvider(this.appModule))), (Provider) AbsentProvider.create()));
        // The registry is created inline with the app's registry input and listener settings.
        // Every later ListenerFactory set reuses the field.
        factoryEventListenersProvider = ListenerFactoryEventSet.create(listenerFactory, listenerRegistryProvider = DoubleCheck.provider(ListenerRegistryFactory.create(AdsDependencyGraph.listenerRegistryInputProvider(this.appModule), AdsDependencyGraph.listenerSettingsProvider(this.appModule))), (Provider) AbsentProvider.create());
        hubEventListenersProvider = EventHubEventSet.create(eventHub);
        signalsStageTrackerProvider = DoubleCheck.provider(SignalsStageTrackerFactory.create());
        rendererStageTrackerProvider = DoubleCheck.provider(RendererStageTrackerFactory.create());
        // The size of two matches the two put calls that follow.
        ImmutableMapBuilder stageTrackers = ImmutableMap.builder(2);
        stageTrackers.put(StageKind.SIGNALS, signalsStageTrackerProvider);
        stageTrackers.put(StageKind.RENDERER, rendererStageTrackerProvider);
        ImmutableMap stageTrackerMap = (ImmutableMap) (stageTrackerMapProvider = stageTrackers.build());
        // The registry joins the consent client to the tracker map built just above.
        stageTrackerRegistryProvider = StageTrackerRegistryFactory.create(consentProvider, stageTrackerMap);
        // The stage tracker bindings become the first set in the pipeline listener set.
        stagePipelineListenersProvider = DoubleCheck.provider(StageTrackerBindings.create((Provider) AbsentProvider.create(), stageTrackerRegistryProvider));
        // The two builder arguments match the number of addProvider calls and
        // addCollectionProvider calls that follow, here one and none. Every builder in this
        // constructor keeps that pairing, so adding a member means raising the matching count.
        ImmutableSetBuilder aggregatorSources = ImmutableSetFactory.builder(1, 0);
        aggregatorSources.addProvider(AggregatorSourceModule.create());
        ImmutableSetFactory aggregatorSourceSet = (ImmutableSetFactory) (signalSourceModulesProvider = aggregatorSources.build());
        // The aggregator takes the signal collector stored a few lines up, the one-element source
        // set and the app's ad unit settings.
        aggregatorPipelineListenerProvider = DoubleCheck.provider(AggregatorPipelineBinding.create(signalAggregatorProvider = DoubleCheck.provider(SignalAggregatorFactory.create(this.signalCollectorProvider, aggregatorSourceSet, AdsDependencyGraph.adUnitSettingsProvider(this.appModule))), (Provider) AbsentProvider.create()));
        factoryPipelineListenersProvider = ListenerFactoryPipelineSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        // Render state is wrapped once here and shared with the render request and the network
        // handler further down.
        renderStatePipelineListenerProvider = DoubleCheck.provider(RenderStatePipelineBinding.create(renderStateListenerProvider = RenderStateListenerFactory.create(renderStateProvider = DoubleCheck.provider(RenderStateFactory.create())), (Provider) AbsentProvider.create()));
        // Two single bindings, aggregator and render state, plus two sets, stage trackers and
        // listener factory, match builder(2, 2).
        ImmutableSetBuilder pipelineListeners = ImmutableSetFactory.builder(2, 2);
        pipelineListeners.addCollectionProvider(stagePipelineListenersProvider);
        pipelineListeners.addProvider(aggregatorPipelineListenerProvider);
        pipelineListeners.addCollectionProvider(factoryPipelineListenersProvider);
        pipelineListeners.addProvider(renderStatePipelineListenerProvider);
        pipelineEmitterProvider = PipelineEmitterFactory.create(pipelineListenersProvider = pipelineListeners.build());
        // The monitor pairs the pipeline emitter with the app's scheduled executor.
        pipelineMonitorProvider = DoubleCheck.provider(PipelineMonitorFactory.create(AbsentProvider.create(), AdsDependencyGraph.accessScheduledExecutorProvider(this.appModule), pipelineEmitterProvider));
        // The application context comes from contextModule and the session context. The
        // application info provider is derived from it, and the cast keeps a typed local for the
        // package info factory.
        ApplicationInfoModule applicationInfoModule = (ApplicationInfoModule) (applicationInfoProvider = ApplicationInfoModule.create(applicationContextProvider = DoubleCheck.provider(ApplicationContextModule.create(contextModule, this.sessionContextProvider))));
        packageInfoProvider = DoubleCheck.provider(PackageInfoModule.create(applicationContextProvider, applicationInfoModule));
        // Wrapped once. The request assembler reaches it through the provider here, and through
        // DoubleCheck.lazy in createCookieStore.
        deferredStringProvider = DoubleCheck.provider(DeferredStringModule.create(pipelineMonitorProvider, applicationContextProvider));
        // Not wrapped, so each get() goes back to sessionModule with the current session, as
        // getDeviceSettings does.
        deviceSettingsProvider = DeviceSettingsModule.create(sessionModule, sessionProvider);
        // The service config provider is not wrapped. createCookieStore does not read this field
        // and calls ServiceImpl.provide(contextModule) each time it needs the config.
        serviceConfigProvider = ServiceImpl.create(contextModule);
        adUnitStateProvider = DoubleCheck.provider(AdUnitStateFactory.create(AdsDependencyGraph.adUnitSettingsProvider(this.appModule), sessionSettingsProvider, serviceConfigProvider));
        // The ad unit info is built from app ad unit settings and ad unit state. The user agent is
        // derived from it. The ad unit signal source then combines the user agent, app ad unit
        // name, ad unit info, session storage and service config.
        adUnitSignalSourceProvider = AdUnitSignalSourceFactory.create(userAgentProvider = UserAgentModule.create(contextModule, adUnitInfoProvider = DoubleCheck.provider(AdUnitInfoFactory.create(AdsDependencyGraph.adUnitSettingsProvider(this.appModule), adUnitStateProvider))), AdsDependencyGraph.adUnitNameProvider(this.appModule), adUnitInfoProvider, sessionStorageProvider, serviceConfigProvider);
        configSignalSourceProvider = ConfigSignalSourceFactory.create(AdsDependencyGraph.remoteConfigProvider(this.appModule), serviceConfigProvider, this.sessionContextProvider, AdsDependencyGraph.preferenceStoreProvider(this.appModule));
        serviceConfigSignalSourceProvider = ServiceConfigSignalSourceFactory.create(serviceConfigProvider);
        // The single feature name set is read both by the feature signal source and by the feature
        // list signal source.
        ImmutableSetBuilder featureNames = ImmutableSetFactory.builder(1, 0);
        featureNames.addProvider(FeatureNamesModule.create());
        featureNamesProvider = featureNames.build();
        featureSignalSourceProvider = FeatureSignalSourceFactory.create(AdsDependencyGraph.backgroundExecutorProvider(this.appModule), this.sessionContextProvider, featureNamesProvider);
        userAgentSignalSourceProvider = UserAgentSignalSourceFactory.create(userAgentProvider, AdsDependencyGraph.backgroundExecutorProvider(this.appModule), AdsDependencyGraph.runtimeInfoProvider(this.appModule));
        appContextSignalSourceProvider = AppContextSignalSourceFactory.create(applicationContextProvider, AbsentProvider.create());
        featureListSignalSourceProvider = FeatureListSignalSourceModule.create(featureNamesProvider);
        extrasProvider = ExtrasModule.create(contextModule);
        bundleSignalSourceProvider = BundleSignalSourceFactory.create(AbsentProvider.create(), extrasProvider);
        contextSignalSourceProvider = ContextSignalSourceModule.create(this.sessionContextProvider, AbsentProvider.create());
        packageSignalSourceProvider = PackageSignalSourceModule.create(applicationInfoProvider, packageInfoProvider);
        adUnitIdSignalSourceProvider = AdUnitIdSignalSourceModule.create(AdsDependencyGraph.accessAppStateTrackerProvider(this.appModule), adUnitIdProvider);
        requestOptionsSignalSourceProvider = RequestOptionsSignalSourceModule.create(requestOptionsProvider);
        serviceStateSignalSourceProvider = ServiceStateSignalSourceFactory.create(AbsentProvider.create(), serviceConfigProvider);
        contextInfoSignalSourceProvider = ContextInfoSignalSourceFactory.create(AbsentProvider.create(), this.sessionContextProvider);
        // The deferred input string is wrapped once. createCookieStore reads the same instance
        // through get() for its deferred signal source.
        deferredSignalSourceProvider = DeferredSignalSourceFactory.create(deferredInputStringProvider = DoubleCheck.provider(DeferredInputStringFactory.create(AdsDependencyGraph.deferredInputProvider(this.appModule), this.sessionContextProvider, AbsentProvider.create())), (Provider) AbsentProvider.create());
        appInfoSignalSourceProvider = AppInfoSignalSourceFactory.create(AbsentProvider.create(), this.sessionContextProvider, AdsDependencyGraph.appInfoProvider(this.appModule));
        contextDetailSignalSourceProvider = ContextDetailSignalSourceFactory.create(AbsentProvider.create(), this.sessionContextProvider);
        executorSignalSourceProvider = ExecutorSignalSourceFactory.create(AbsentProvider.create());
        identifierSignalSourceProvider = IdentifierSignalSourceFactory.create(AdsDependencyGraph.identifierServiceProvider(this.appModule), AbsentProvider.create(), this.sessionContextProvider);
        threadSignalSourceProvider = ThreadSignalSourceFactory.create(AbsentProvider.create());
        browserSignalSourceProvider = BrowserSignalSourceFactory.create(AbsentProvider.create(), AdsDependencyGraph.browserSettingsProvider(this.appModule));
        preferenceSignalSourceProvider = PreferenceSignalSourceModule.create((Provider) AbsentProvider.create(), AdsDependencyGraph.preferenceStoreProvider(this.appModule));
        // The scheduled source is the only one that takes device settings, application info and
        // service config together with the scheduled executor.
        scheduledSignalSourceProvider = ScheduledSignalSourceFactory.create(AdsDependencyGraph.scheduledSignalInputProvider(this.appModule), AdsDependencyGraph.accessScheduledExecutorProvider(this.appModule), deviceSettingsProvider, applicationInfoProvider, serviceConfigProvider);
        runtimeFlagsProvider = DoubleCheck.provider(RuntimeFlagsFactory.create(AdsDependencyGraph.runtimeInfoProvider(this.appModule)));
        // FeatureNamesModule.create() is passed here on its own, not the featureNamesProvider set,
        // alongside hardware info and the runtime flags wrapped on the previous line.
        compositeSignalSourceProvider = CompositeSignalSourceFactory.create(AbsentProvider.create(), AdsDependencyGraph.accessScheduledExecutorProvider(this.appModule), FeatureNamesModule.create(), AdsDependencyGraph.hardwareInfoProvider(this.appModule), applicationContextProvider, serviceConfigProvider, runtimeFlagsProvider);
        timedContextSignalSourceProvider = TimedContextSignalSourceFactory.create(this.sessionContextProvider, AdsDependencyGraph.accessScheduledExecutorProvider(this.appModule), (Provider) AbsentProvider.create());
        contextStateSignalSourceProvider = ContextStateSignalSourceModule.create(AbsentProvider.create(), this.sessionContextProvider);
        // adFormatSettingsProvider is assigned inline and has no other reader in this class.
        formatSignalSourceProvider = FormatSignalSourceModule.create(adFormatSettingsProvider = InstanceProvider.ofNullable(adRequestInfo));
        timeSignalSourceProvider = TimeSignalSourceFactory.create(timeStringProvider);
        // Every source that contributes to the request's signal bundle.
        ImmutableSetBuilder signalSources = ImmutableSetFactory.builder(30, 0);
        // Each source is added as a single provider. That is why the builder above reserves thirty
        // singles and no collections.
        signalSources.addProvider(adUnitSignalSourceProvider);
        signalSources.addProvider(configSignalSourceProvider);
        signalSources.addProvider(serviceConfigSignalSourceProvider);
        signalSources.addProvider(featureSignalSourceProvider);
        signalSources.addProvider(userAgentSignalSourceProvider);
        signalSources.addProvider(appContextSignalSourceProvider);
        signalSources.addProvider(featureListSignalSourceProvider);
        signalSources.addProvider(bundleSignalSourceProvider);
        signalSources.addProvider(contextSignalSourceProvider);
        signalSources.addProvider(packageSignalSourceProvider);
        signalSources.addProvider(adUnitIdSignalSourceProvider);
        signalSources.addProvider(requestOptionsSignalSourceProvider);
        signalSources.addProvider(serviceStateSignalSourceProvider);
        signalSources.addProvider(contextInfoSignalSourceProvider);
        signalSources.addProvider(deferredSignalSourceProvider);
        signalSources.addProvider(appInfoSignalSourceProvider);
        // This member and the extra source a few lines down come straight from the app graph
        // instead of a local factory. createCookieStore resolves the same two and casts them to
        // SignalSource.
        signalSources.addProvider(AdsDependencyGraph.remoteConfigProvider(this.appModule));
        signalSources.addProvider(contextDetailSignalSourceProvider);
        signalSources.addProvider(AdsDependencyGraph.extraSignalSourceProvider(this.appModule));
        signalSources.addProvider(executorSignalSourceProvider);
        signalSources.addProvider(identifierSignalSourceProvider);
        signalSources.addProvider(threadSignalSourceProvider);
        signalSources.addProvider(browserSignalSourceProvider);
        signalSources.addProvider(preferenceSignalSourceProvider);
        signalSources.addProvider(scheduledSignalSourceProvider);
        signalSources.addProvider(compositeSignalSourceProvider);
        signalSources.addProvider(timedContextSignalSourceProvider);
        signalSources.addProvider(contextStateSignalSourceProvider);
        signalSources.addProvider(formatSignalSourceProvider);
        // This is the thirtieth addProvider call. createCookieStore lists the same thirty sources
        // in the same order, so a source added or removed here needs the same change there.
        signalSources.addProvider(timeSignalSourceProvider);
        signalSourcesProvider = signalSources.build();
        // The aggregate takes an absent executor, cast to the executor provider type, plus the
        // thirty-source set.
        signalAggregateProvider = SignalAggregateModule.create((Provider<Executor>) (Provider) AbsentProvider.create(), signalSourcesProvider);
        requestAssemblerProvider = RequestAssemblerFactory.create(pipelineMonitorProvider, AdsDependencyGraph.appInfoProvider(this.appModule), applicationInfoProvider, urlProvider, StaticInfoModule.create(), packageInfoProvider, deferredStringProvider, deviceSettingsProvider, timeStringProvider, signalAggregateProvider);
        // Render config pairs a render context built from the session context with the app's
        // render config input. The cast keeps a typed local for the render request.
        RenderConfigFactory renderConfigFactory = (RenderConfigFactory) (renderConfigProvider = RenderConfigFactory.create(renderContextProvider = RenderContextFactory.create(this.sessionContextProvider), AdsDependencyGraph.renderConfigInputProvider(this.appModule)));
        // The render request joins the session context, request assembler, render state and render
        // config. The wrapped tracker around it is reused below by the loaded binding.
        renderTrackerEventListenerProvider = DoubleCheck.provider(RenderTrackerEventBinding.create(renderTrackerProvider = DoubleCheck.provider(RenderTrackerFactory.create(renderRequestProvider = RenderRequestFactory.create(this.sessionContextProvider, requestAssemblerProvider, renderStateProvider, renderConfigFactory))), (Provider) AbsentProvider.create()));
        // Four single bindings (storage, consent, collector and render tracker) and two sets
        // (listener factory and event hub) match builder(4, 2).
        ImmutableSetBuilder adEventListeners = ImmutableSetFactory.builder(4, 2);
        adEventListeners.addProvider(storageListenerProvider);
        adEventListeners.addProvider(consentEventListenerProvider);
        adEventListeners.addProvider(this.collectorEventListenerProvider);
        adEventListeners.addCollectionProvider(factoryEventListenersProvider);
        adEventListeners.addCollectionProvider(hubEventListenersProvider);
        adEventListeners.addProvider(renderTrackerEventListenerProvider);
        // adEventListenersProvider is assigned inline, and the emitter receives eventHub alongside
        // it.
        adEventEmitterProvider = DoubleCheck.provider(EventHubEmitterFactory.create(eventHub, adEventListenersProvider = adEventListeners.build()));
        // This binding and the next three, device state, collector and identifier, are the stored
        // members that getAdSignals resolves on each call.
        consentSignalListenerProvider = DoubleCheck.provider(ConsentSignalBinding.create(this.consentReporterProvider, (Provider) AbsentProvider.create()));
        // This is the only use of deviceModule. The device state combines the session context,
        // service config, app info, device settings and the app's device state input.
        deviceStateSignalListenerProvider = DoubleCheck.provider(DeviceStateSignalBinding.create(deviceModule, deviceStateProvider = DoubleCheck.provider(DeviceStateFactory.create(this.sessionContextProvider, serviceConfigProvider, AdsDependencyGraph.appInfoProvider(this.appModule), deviceSettingsProvider, AdsDependencyGraph.deviceStateInputProvider(this.appModule)))));
        collectorSignalListenerProvider = DoubleCheck.provider(CollectorSignalBinding.create(collectorListenerProvider, (Provider) AbsentProvider.create()));
        identifierSignalListenerProvider = DoubleCheck.provider(IdentifierSignalBinding.create(identifierCollectorProvider = IdentifierCollectorFactory.create(this.sessionContextProvider, AdsDependencyGraph.identifierServiceProvider(this.appModule)), (Provider) AbsentProvider.create()));
        // Not wrapped. createCookieStore passes it to the request runner and the identifier
        // fetcher through DoubleCheck.lazy.
        networkClientProvider = NetworkClientFactory.create(AdsDependencyGraph.accessAppStateTrackerProvider(this.appModule), AdsDependencyGraph.networkInputProvider(this.appModule), ClockFactory.create(), AdsDependencyGraph.networkSettingsProvider(this.appModule), AdsDependencyGraph.networkPolicyProvider(this.appModule), AdsDependencyGraph.networkCacheProvider(this.appModule));
        // The only action in createCookieStore's dispatcher that comes from a stored provider.
        contentUrlOptOutActionProvider = DoubleCheck.provider(ContentUrlOptOutActionFactory.create(deviceSettingsProvider));
        loaderConfigProvider = LoaderConfigFactory.create(AdsDependencyGraph.loaderPolicyProvider(this.appModule), AdsDependencyGraph.loaderLimitsProvider(this.appModule), AdsDependencyGraph.loaderTimingProvider(this.appModule));
        // The load scheduler joins eventHub, app ad unit settings and the loader config.
        loadSchedulerProvider = DoubleCheck.provider(EventHubLoaderModule.create(eventHub, AdsDependencyGraph.adUnitSettingsProvider(this.appModule), loaderConfigProvider));
        requestTrackerProvider = RequestTrackerModule.create(contextModule);
        // The reporter pulls together the load scheduler, user agent, application context, request
        // tracker and several app inputs. getLoadReporterProvider exposes it.
        loadReporterProvider = DoubleCheck.provider(LoadReporterFactory.create((Provider) AbsentProvider.create(), AdsDependencyGraph.loadReporterInputProvider(this.appModule), loadSchedulerProvider, AdsDependencyGraph.appInfoProvider(this.appModule), userAgentProvider, AdsDependencyGraph.adUnitNameProvider(this.appModule), applicationContextProvider, requestTrackerProvider, AdsDependencyGraph.adUnitSettingsProvider(this.appModule), AdsDependencyGraph.deferredInputProvider(this.appModule)));
        // this is wrapped while the constructor is still running. The factories below receive the
        // provider, and the component is fully wired only once the constructor returns.
        InstanceFactory componentFactory = (InstanceFactory) (this.componentProvider = InstanceProvider.of(this));
        this.rtbAdapterSourceProvider = new RtbAdapterSourceFactory(applicationContextProvider, componentFactory);
        this.rendererFlagsProvider = RendererFlagsFactory.create(runtimeFlagsProvider);
        // The RTB renderer combines the pipeline monitor, a background executor, the RTB adapter
        // source built just above and the renderer flags.
        rtbInterstitialRendererProvider = new RtbInterstitialRendererFactory(pipelineMonitorProvider, AdsDependencyGraph.backgroundExecutorProvider(this.appModule), this.rtbAdapterSourceProvider, this.rendererFlagsProvider);
        thirdPartyAdapterSourceProvider = new ThirdPartyAdapterSourceFactory(applicationContextProvider, AdsDependencyGraph.appInfoProvider(this.appModule), this.componentProvider, (Provider) AbsentProvider.create());
        thirdPartyRendererProvider = MediationRendererFactory.create(pipelineMonitorProvider, AdsDependencyGraph.backgroundExecutorProvider(this.appModule), AdsDependencyGraph.mediationInputProvider(this.appModule), thirdPartyAdapterSourceProvider);
        viewCacheProvider = DoubleCheck.provider(ViewCacheFactory.create());
        adClientProvider = AdClientFactory.create(AdsDependencyGraph.adClientInputProvider(this.appModule));
        // The view builder is wrapped once. It pulls in the shared view cache, consent client and
        // ad client, plus app inputs for deferred data, app info and ad views.
        this.adViewBuilderProvider = DoubleCheck.provider(AdViewBuilderFactory.create(ViewIdModule.create(), applicationContextProvider, serviceConfigProvider, AdsDependencyGraph.deferredInputProvider(this.appModule), viewCacheProvider, AdsDependencyGraph.appInfoProvider(this.appModule), AdsDependencyGraph.adViewInputProvider(this.appModule), consentProvider, adClientProvider, ViewOptionsModule.create()));
        firstPartyAdSourceProvider = new FirstPartyAdSourceFactory(applicationContextProvider, AdsDependencyGraph.appInfoProvider(this.appModule), serviceConfigProvider, AdsDependencyGraph.networkInputProvider(this.appModule), this.componentProvider, this.adViewBuilderProvider);
        this.viewSourceConfigProvider = ViewSourceConfigModule.create(viewSource);
        this.customAdSourceProvider = new CustomAdSourceFactory(applicationContextProvider, this.componentProvider);
        customRendererProvider = new CustomRendererFactory<>(pipelineMonitorProvider, AdsDependencyGraph.backgroundExecutorProvider(this.appModule), this.viewSourceConfigProvider, this.customAdSourceProvider);
        customTabsRendererProvider = new CustomTabsRendererFactory(applicationContextProvider, AdsDependencyGraph.networkInputProvider(this.appModule), this.componentProvider, AdsDependencyGraph.browserSettingsProvider(this.appModule));
        this.contextSettingsProvider = ContextSettingsModule.create(contextModule);
        this.viewSourceProvider = ViewSourceModule.create(viewSource);
        this.eventHubProvider = EventHubInstanceModule.create(eventHub);
        // The recursive renderer is the only renderer that takes eventHub, through
        // eventHubProvider, together with listener settings and the view source.
        recursiveRendererProvider = new RecursiveRendererFactory(AdsDependencyGraph.listenerSettingsProvider(this.appModule), this.contextSettingsProvider, this.viewSourceProvider, this.eventHubProvider);
        // Renderers keyed by name.
        ImmutableMapBuilder renderers = ImmutableMap.builder(6);
        // Six puts match builder(6). A key renamed here also has to match whatever name is used to
        // look that renderer up through the registry.
        renderers.put("RtbRendererInterstitial", rtbInterstitialRendererProvider);
        renderers.put("ThirdPartyRenderer", thirdPartyRendererProvider);
        renderers.put("FirstPartyRenderer", firstPartyAdSourceProvider);
        renderers.put("CustomRenderer", customRendererProvider);
        renderers.put("CustomTabsRenderer", customTabsRendererProvider);
        renderers.put("RecursiveRenderer", recursiveRendererProvider);
        // renderersProvider is assigned inline. The registry is wrapped, so createCookieStore's
        // loader gets the same registry on each call.
        rendererRegistryProvider = DoubleCheck.provider(RendererRegistryFactory.create(renderersProvider = renderers.build()));
        consentStateListenerProvider = DoubleCheck.provider(ConsentStateBinding.create(this.consentReporterProvider, (Provider) AbsentProvider.create()));
        // The state listener set holds only the consent binding, matching builder(1, 0).
        ImmutableSetBuilder stateListeners = ImmutableSetFactory.builder(1, 0);
        stateListeners.addProvider(consentStateListenerProvider);
        adStateEmitterProvider = DoubleCheck.provider(AdStateEmitterFactory.create(stateListenersProvider = stateListeners.build()));
        networkStateReaderProvider = NetworkStateReaderModule.create(applicationContextProvider);
        // The request runner joins the HTTP executor, the network state reader and the network
        // client. The typed local goes to the handler on the next line.
        NetworkRequestRunnerFactory networkRequestRunnerFactory = (NetworkRequestRunnerFactory) (networkRequestRunnerProvider = NetworkRequestRunnerFactory.create(HttpExecutorModule.create(), AbsentProvider.create(), networkStateReaderProvider, networkClientProvider));
        // The handler also takes the shared render state and the scheduled executor.
        networkHandlerProvider = NetworkHandlerFactory.create(serviceConfigProvider, networkRequestRunnerFactory, AbsentProvider.create(), AdsDependencyGraph.accessScheduledExecutorProvider(this.appModule), renderStateProvider);
        factoryOpenListenersProvider = ListenerFactoryOpenSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubOpenListenersProvider = EventHubOpenSet.create(eventHub);
        // The click, impression and report bindings built from adUnitContext are not wrapped,
        // unlike the loaded binding further down.
        adUnitClickListenerProvider = AdUnitClickBinding.create(adUnitContext, adUnitInfoProvider);
        factoryClickListenersProvider = ListenerFactoryClickSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubClickListenersProvider = EventHubClickSet.create(eventHub);
        // The counter is wrapped once, and the binding is made with new around that wrapped
        // provider.
        clickCounterListenerProvider = new ClickCounterBinding(clickCounterProvider = DoubleCheck.provider(ClickCounterFactory.create()));
        adUnitImpressionListenerProvider = AdUnitImpressionBinding.create(adUnitContext, adUnitInfoProvider);
        consentImpressionListenerProvider = DoubleCheck.provider(ConsentImpressionBinding.create(this.consentReporterProvider, (Provider) AbsentProvider.create()));
        factoryImpressionListenersProvider = ListenerFactoryImpressionSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubImpressionListenersProvider = EventHubImpressionSet.create(eventHub);
        hubCloseListenersProvider = EventHubCloseSet.create(eventHub);
        adUnitReportListenerProvider = AdUnitReportBinding.create(adUnitContext, adUnitInfoProvider);
        consentReportListenerProvider = DoubleCheck.provider(ConsentReportBinding.create(this.consentReporterProvider, (Provider) AbsentProvider.create()));
        factoryReportListenersProvider = ListenerFactoryReportSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubReportListenersProvider = EventHubReportSet.create(eventHub);
        hubFailureListenersProvider = EventHubFailureSet.create(eventHub);
        // The loaded event has the most sources: ad unit, consent, collector, listener factory,
        // two hub sets and the render tracker.
        adUnitLoadedListenerProvider = DoubleCheck.provider(AdUnitLoadedBinding.create(adUnitContext, adUnitInfoProvider));
        consentLoadedListenerProvider = DoubleCheck.provider(ConsentLoadedBinding.create(this.consentReporterProvider, (Provider) AbsentProvider.create()));
        collectorLoadedListenerProvider = DoubleCheck.provider(CollectorLoadedBinding.create(collectorListenerProvider, (Provider) AbsentProvider.create()));
        factoryLoadedListenersProvider = ListenerFactoryLoadedSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubLoadedListenersProvider = EventHubLoadedSet.create(eventHub);
        hubExtraLoadedListenersProvider = EventHubExtraLoadedSet.create(eventHub);
        renderTrackerLoadedListenerProvider = DoubleCheck.provider(RenderTrackerLoadedBinding.create(renderTrackerProvider, (Provider) AbsentProvider.create()));
        factoryAppEventListenersProvider = ListenerFactoryAppEventSet.create(listenerFactory, listenerRegistryProvider, (Provider) AbsentProvider.create());
        hubAppEventListenersProvider = EventHubAppEventSet.create(eventHub);
        // App events come only from sets, two of them, matching builder(0, 2).
        ImmutableSetBuilder appEventListeners = ImmutableSetFactory.builder(0, 2);
        appEventListeners.addCollectionProvider(factoryAppEventListenersProvider);
        appEventListeners.addCollectionProvider(hubAppEventListenersProvider);
        appEventEmitterProvider = DoubleCheck.provider(AppEventEmitterFactory.create(appEventListenersProvider = appEventListeners.build()));
        overlayListenersProvider = EventHubOverlaySet.create(eventHub);
        videoLifecycleListenersProvider = EventHubVideoSet.create(eventHub);
        swipeListenersProvider = EventHubSwipeSet.create(eventHub);
        hubMetadataListenersProvider = EventHubMetadataSet.create(eventHub);
        // Metadata listeners come from the single hub set, matching builder(0, 1).
        ImmutableSetBuilder metadataListeners = ImmutableSetFactory.builder(0, 1);
        metadataListeners.addCollectionProvider(hubMetadataListenersProvider);
        adMetadataEmitterProvider = DoubleCheck.provider(AdMetadataEmitterFactory.create(metadataListenersProvider = metadataListeners.build()));
        paidListenersProvider = EventHubPaidSet.create(eventHub);
        muteListenersProvider = EventHubMuteSet.create(eventHub);
    }

    /**
     * These static getters return the stored provider itself, not a resolved value, so the caller
     * decides when to call get(). This group serves the impression event from its hub, factory,
     * consent and ad unit sources.
     */
    public static Provider getHubImpressionListenersProvider(AdServiceComponent component) {
        return component.hubImpressionListenersProvider;
    }

    public static Provider getFactoryImpressionListenersProvider(AdServiceComponent component) {
        return component.factoryImpressionListenersProvider;
    }

    public static Provider getConsentImpressionListenerProvider(AdServiceComponent component) {
        return component.consentImpressionListenerProvider;
    }

    public static Provider getAdUnitImpressionListenerProvider(AdServiceComponent component) {
        return component.adUnitImpressionListenerProvider;
    }

    /**
     * Returns the unwrapped service config provider, which yields a fresh config from
     * contextModule on each get().
     */
    public static Provider getServiceConfigProvider(AdServiceComponent component) {
        return component.serviceConfigProvider;
    }

    /**
     * The click getters cover the counter binding plus the hub, factory and ad unit sources.
     */
    public static Provider getClickCounterListenerProvider(AdServiceComponent component) {
        return component.clickCounterListenerProvider;
    }

    public static Provider getHubClickListenersProvider(AdServiceComponent component) {
        return component.hubClickListenersProvider;
    }

    public static Provider getFactoryClickListenersProvider(AdServiceComponent component) {
        return component.factoryClickListenersProvider;
    }

    public static Provider getAdUnitClickListenerProvider(AdServiceComponent component) {
        return component.adUnitClickListenerProvider;
    }

    /**
     * The report getters mirror the impression ones: hub, factory, consent and ad unit.
     */
    public static Provider getHubReportListenersProvider(AdServiceComponent component) {
        return component.hubReportListenersProvider;
    }

    public static Provider getFactoryReportListenersProvider(AdServiceComponent component) {
        return component.factoryReportListenersProvider;
    }

    public static Provider getConsentReportListenerProvider(AdServiceComponent component) {
        return component.consentReportListenerProvider;
    }

    public static Provider getAdUnitReportListenerProvider(AdServiceComponent component) {
        return component.adUnitReportListenerProvider;
    }

    /**
     * Failure listeners come only from the event hub.
     */
    public static Provider getHubFailureListenersProvider(AdServiceComponent component) {
        return component.hubFailureListenersProvider;
    }

    /**
     * The loaded getters expose all seven loaded sources separately, with eventHub itself in
     * between.
     */
    public static Provider getRenderTrackerLoadedListenerProvider(AdServiceComponent component) {
        return component.renderTrackerLoadedListenerProvider;
    }

    public static Provider getHubExtraLoadedListenersProvider(AdServiceComponent component) {
        return component.hubExtraLoadedListenersProvider;
    }

    public static Provider getHubLoadedListenersProvider(AdServiceComponent component) {
        return component.hubLoadedListenersProvider;
    }

    public static Provider getFactoryLoadedListenersProvider(AdServiceComponent component) {
        return component.factoryLoadedListenersProvider;
    }

    /**
     * Returns the hub instance itself, not a provider.
     */
    public static EventHub getEventHub(AdServiceComponent component) {
        return component.eventHub;
    }

    public static Provider getCollectorLoadedListenerProvider(AdServiceComponent component) {
        return component.collectorLoadedListenerProvider;
    }

    public static Provider getConsentLoadedListenerProvider(AdServiceComponent component) {
        return component.consentLoadedListenerProvider;
    }

    public static Provider getAdUnitLoadedListenerProvider(AdServiceComponent component) {
        return component.adUnitLoadedListenerProvider;
    }

    /**
     * Overlay, video lifecycle, swipe, paid and mute listeners each come from a single hub set.
     */
    public static Provider getOverlayListenersProvider(AdServiceComponent component) {
        return component.overlayListenersProvider;
    }

    public static Provider getVideoLifecycleListenersProvider(AdServiceComponent component) {
        return component.videoLifecycleListenersProvider;
    }

    public static Provider getSwipeListenersProvider(AdServiceComponent component) {
        return component.swipeListenersProvider;
    }

    public static Provider getPaidListenersProvider(AdServiceComponent component) {
        return component.paidListenersProvider;
    }

    public static Provider getMuteListenersProvider(AdServiceComponent component) {
        return component.muteListenersProvider;
    }

    /**
     * The two emitters exposed here are the wrapped providers built at the end of the constructor.
     */
    public static Provider getAdMetadataEmitterProvider(AdServiceComponent component) {
        return component.adMetadataEmitterProvider;
    }

    public static Provider getAppEventEmitterProvider(AdServiceComponent component) {
        return component.appEventEmitterProvider;
    }

    /**
     * Exposes the application context and session context providers, from which most other values
     * are derived.
     */
    public static Provider getApplicationContextProvider(AdServiceComponent component) {
        return component.applicationContextProvider;
    }

    public static Provider getSessionContextProvider(AdServiceComponent component) {
        return component.sessionContextProvider;
    }

    /**
     * Open listeners come from the hub and from the listener factory.
     */
    public static Provider getHubOpenListenersProvider(AdServiceComponent component) {
        return component.hubOpenListenersProvider;
    }

    public static Provider getFactoryOpenListenersProvider(AdServiceComponent component) {
        return component.factoryOpenListenersProvider;
    }

    /**
     * Exposes the wrapped load reporter and the wrapped view cache.
     */
    public static Provider getLoadReporterProvider(AdServiceComponent component) {
        return component.loadReporterProvider;
    }

    public static Provider getViewCacheProvider(AdServiceComponent component) {
        return component.viewCacheProvider;
    }

    public static Provider getHubCloseListenersProvider(AdServiceComponent component) {
        return component.hubCloseListenersProvider;
    }

    /**
     * Gives the loader this component together with the request and its listener. The fourth
     * constructor argument is passed as null.
     */
    @Override
    public final AdLoader createAdLoader(AdRequest adRequest, AdResponseListener adResponseListener) {
        // Both arguments are checked before the loader is built, so a missing request or listener
        // fails here instead of inside the loader.
        Preconditions3.checkNotNull(adRequest);
        Preconditions3.checkNotNull(adResponseListener);
        return new AdLoaderImpl(this, adRequest, adResponseListener, null);
    }

    /**
     * Assembles the object that ValueProvider.create wraps directly, not through a stored
     * provider. The pieces are a request sender, a response parser, the service config, the
     * pipeline monitor, an action dispatcher, the loader, the ad state emitter, deviceInfo, an
     * identifier fetcher, a request assembler and a network dispatcher. Pieces made with new or a
     * module's provide method are new on each call. Pieces read from wrapped fields, such as the
     * pipeline monitor, renderer registry and emitters, come through get() on the providers the
     * constructor stored.
     */
    @Override
    public final ViewabilityListener<InterstitialAd> createCookieStore() {
        // getAdSignals is called twice, for the request sender and for the network dispatcher, and
        // each call builds its own emitter. The dispatcher maps five action names, and only
        // contentUrlOptedOutSetting comes from a stored provider. The assembler's aggregate lists
        // the thirty constructor sources in order: six as leading arguments and twenty-four in the
        // array. The network client goes in through DoubleCheck.lazy.
        return ValueProvider.create(RequestSenderModule.create(getAdSignals(), ServiceImpl.provide(contextModule), new NetworkRequestRunner(HttpExecutorModule.provide(), AbsentProvider.provide(), NetworkStateReaderModule.provide(applicationContextProvider.get()), DoubleCheck.lazy(networkClientProvider)), AbsentProvider.provide(),
                (ScheduledExecutorService) AdsDependencyGraph.accessScheduledExecutorProvider(appModule).get(), renderStateProvider.get()), new ResponseParser(getSessionContext(), AppInfoModule.provide(AdsDependencyGraph.accessContextModule(appModule)), ServiceImpl.provide(contextModule), AbsentProvider.provide()),
                ServiceImpl.provide(contextModule), pipelineMonitorProvider.get(),
                new ActionDispatcher(ValueMap.of("setCookie", new SetCookieAction(applicationContextProvider.get()), "setRenderInBrowser", new RenderInBrowserAction((BrowserSettings) AdsDependencyGraph.browserSettingsProvider(appModule).get()),
                "storeSetting", new StoreSettingAction(getDeviceSettings()), "contentUrlOptedOutSetting", contentUrlOptOutActionProvider.get(), "contentVerticalOptedOutSetting",
                new ContentVerticalOptOutAction(getDeviceSettings()))),
                LoaderModule.create(pipelineMonitorProvider.get(), loadSchedulerProvider.get(), adEventEmitterProvider.get(), loadReporterProvider.get(), rendererRegistryProvider.get(), AbsentProvider.provide(),
                (ScheduledExecutorService) AdsDependencyGraph.accessScheduledExecutorProvider(appModule).get()), adStateEmitterProvider.get(), deviceInfo,
                new IdentifierFetcher(AbsentProvider.provide(), new IdentifierRequest(AppStateModule.provide(AdsDependencyGraph.accessContextModule(appModule))), DoubleCheck.lazy(networkClientProvider)),
                new RequestAssembler(pipelineMonitorProvider.get(), AppInfoModule.provide(AdsDependencyGraph.accessContextModule(appModule)), getApplicationInfo(), UrlSource.provide(getSessionContext()), StaticInfoModule.provide(), packageInfoProvider.get(), DoubleCheck.lazy(deferredStringProvider), getDeviceSettings(), timeStringProvider.get(),
                SignalAggregateModule.provide(AbsentProvider.provide(),
                ValueSet.of(new AdUnitSignalSource(getUserAgent(), (String) AdsDependencyGraph.adUnitNameProvider(appModule).get(), adUnitInfoProvider.get(), sessionStorageProvider.get(), ServiceImpl.provide(contextModule)),
                new ConfigSignalSource((RemoteConfigSignalSource) AdsDependencyGraph.remoteConfigProvider(appModule).get(), ServiceImpl.provide(contextModule), getSessionContext(), (PreferenceStore) AdsDependencyGraph.preferenceStoreProvider(appModule).get()), new ServiceConfigSignalSource(ServiceImpl.provide(contextModule)),
                new FeatureSignalSource((BackgroundExecutor) AdsDependencyGraph.backgroundExecutorProvider(appModule).get(), getSessionContext(), ValueSet.of(FeatureNamesModule.provide())),
                new UserAgentSignalSource(getUserAgent(), (BackgroundExecutor) AdsDependencyGraph.backgroundExecutorProvider(appModule).get(), (RuntimeInfo) AdsDependencyGraph.runtimeInfoProvider(appModule).get()), new AppContextSignalSource(applicationContextProvider.get(), AbsentProvider.provide()),
                new SignalSource[]{FeatureListSignalSourceModule.provide(ValueSet.of(FeatureNamesModule.provide())), new BundleSignalSource(AbsentProvider.provide(), ExtrasModule.provide(contextModule)), ContextSignalSourceModule.provide(getSessionContext(), AbsentProvider.provide()), PackageSignalSourceModule.provide(getApplicationInfo(), packageInfoProvider.get()),
                AdUnitIdSignalSourceModule.provide(AppStateModule.provide(AdsDependencyGraph.accessContextModule(appModule)), AdUnitIdModule.provide(contextModule)), RequestOptionsSignalSourceModule.provide(adRequestConfig), new ServiceStateSignalSource(AbsentProvider.provide(), ServiceImpl.provide(contextModule)), new ContextInfoSignalSource(AbsentProvider.provide(), getSessionContext()),
                new DeferredSignalSource(deferredInputStringProvider.get(), AbsentProvider.provide()), new AppInfoSignalSource(AbsentProvider.provide(), getSessionContext(), AppInfoModule.provide(AdsDependencyGraph.accessContextModule(appModule))), (SignalSource) AdsDependencyGraph.remoteConfigProvider(appModule).get(),
                new ContextDetailSignalSource(AbsentProvider.provide(), getSessionContext()), (SignalSource) AdsDependencyGraph.extraSignalSourceProvider(appModule).get(), new ExecutorSignalSource(AbsentProvider.provide()),
                new IdentifierSignalSource((IdentifierService) AdsDependencyGraph.identifierServiceProvider(appModule).get(), AbsentProvider.provide(), getSessionContext()), new ThreadSignalSource(AbsentProvider.provide()),
                new BrowserSignalSource(AbsentProvider.provide(), (BrowserSettings) AdsDependencyGraph.browserSettingsProvider(appModule).get()), PreferenceSignalSourceModule.provide(AbsentProvider.provide(), (PreferenceStore) AdsDependencyGraph.preferenceStoreProvider(appModule).get()),
                new ScheduledSignalSource(TimingModule.provide(AdsDependencyGraph.timingModule(appModule)), (ScheduledExecutorService) AdsDependencyGraph.accessScheduledExecutorProvider(appModule).get(), getDeviceSettings(), getApplicationInfo(), ServiceImpl.provide(contextModule)),
                new CompositeSignalSource(AbsentProvider.provide(), (ScheduledExecutorService) AdsDependencyGraph.accessScheduledExecutorProvider(appModule).get(), FeatureNamesModule.provide(), (HardwareInfo) AdsDependencyGraph.hardwareInfoProvider(appModule).get(), applicationContextProvider.get(),
                ServiceImpl.provide(contextModule), runtimeFlagsProvider.get()), new TimedContextSignalSource(getSessionContext(), (ScheduledExecutorService) AdsDependencyGraph.accessScheduledExecutorProvider(appModule).get(), AbsentProvider.provide()),
                ContextStateSignalSourceModule.provide(AbsentProvider.provide(), getSessionContext()), FormatSignalSourceModule.provide(adRequestInfo), new TimeSignalSource(timeStringProvider.get())}))), AbsentProvider.provide(),
                new NetworkDispatcher(ValueMap.of("Network", networkHandlerProvider), AbsentProvider.provide(), getAdSignals()));
    }

    /**
     * Resolves the wrapped emitter provider, which is built over eventHub and the six-member ad
     * event listener set.
     */
    @Override
    public final AdEventEmitter getAdEventEmitter() {
        return adEventEmitterProvider.get();
    }

    /**
     * Derives the info from the application context on every call instead of reading
     * applicationInfoProvider.
     */
    public final ApplicationInfo getApplicationInfo() {
        return ApplicationInfoModule.provide(applicationContextProvider.get());
    }

    /**
     * Builds a new set and emitter on every call. The ad unit binding and the listener factory's
     * signal set are created fresh each time, while the consent, device state, collector and
     * identifier bindings come from the wrapped providers stored by the constructor.
     */
    public final AdSignalEmitter getAdSignals() {
        ValueSetBuilder signalListeners = ValueSet.builder(6);
        // Made here from adUnitContext and the current ad unit info. The constructor stores no
        // provider for this binding.
        signalListeners.add(AdUnitSignalBinding.provide(adUnitContext, adUnitInfoProvider.get()));
        signalListeners.add(consentSignalListenerProvider.get());
        signalListeners.add(deviceStateSignalListenerProvider.get());
        signalListeners.add(collectorSignalListenerProvider.get());
        // addAll merges the listener factory's signal set, resolved through the shared registry,
        // together with an absent extra.
        signalListeners.addAll(ListenerFactorySignalSet.provide(listenerFactory, listenerRegistryProvider.get(), AbsentProvider.provide()));
        signalListeners.add(identifierSignalListenerProvider.get());
        ValueSet signals = signalListeners.build();
        return new AdSignalEmitter(signals);
    }

    /**
     * Makes the same derivation as sessionContextProvider, but calls the module directly with the
     * current session.
     */
    public final Context getSessionContext() {
        return SessionContextModule.provide(sessionModule, sessionProvider.get());
    }

    /**
     * Makes the same derivation as deviceSettingsProvider. createCookieStore calls it for its
     * store and content vertical actions and for its request assembler.
     */
    public final DeviceSettings getDeviceSettings() {
        return DeviceSettingsModule.provide(sessionModule, sessionProvider.get());
    }

    /**
     * Recomputes the user agent from contextModule and the wrapped ad unit info. The ad unit and
     * user agent signal sources in createCookieStore both use it.
     */
    public final String getUserAgent() {
        return UserAgentModule.provide(contextModule, adUnitInfoProvider.get());
    }

    /**
     * Builds the same graph as the twelve-argument constructor, which it calls with its first
     * twelve arguments.
     */
    public AdServiceComponent(AdsDependencyGraph appModule, AdUnitContext adUnitContext, ConfigModule configModule, DeviceModule deviceModule, ListenerFactory listenerFactory, EventHub eventHub, ContextModule contextModule, SessionModule sessionModule, ViewSource viewSource, AdRequestParams deviceInfo, RequestOptions adRequestConfig, AdFormatSettings adRequestInfo, ComponentAccess access) {
        this(appModule, adUnitContext, configModule, deviceModule, listenerFactory, eventHub, contextModule, sessionModule, viewSource, deviceInfo, adRequestConfig, adRequestInfo);
    }
}
