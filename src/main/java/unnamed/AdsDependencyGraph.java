/*
 * Assembles the ad-loading services into one object graph. The first constructor turns five module
 * objects into provider fields, and each factory receives the modules and the previously assigned
 * providers it depends on. The overridden getters and component factories then hand those services
 * out. Subcomponent implementations are given this graph and reach its fields through the static
 * access methods, so the public provider fields are the state the whole tree shares. Providers
 * must be assigned in dependency order: a factory constructor captures whatever a field holds at
 * that moment, and an unassigned field still holds null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbbg;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import unnamed.ads.AdsComponent;
import unnamed.ads.ExecutorFactory;
import unnamed.ads.SignalLoaderFactory;

/**
 * Extends AdsComponent, so code holding the abstract type gets these services through the
 * overridden getters. The graph is also exposed to its own factories as a provider through
 * graphProvider.
 */
public final class AdsDependencyGraph extends AdsComponent {
    /**
     * Both modules are kept as final fields, not only used in the constructor, because
     * subcomponents read them later through accessLifecycleModule and accessContextModule. Neither
     * is checked for null here.
     */
    public final LifecycleModule lifecycleModule;
    public final ContextModule contextModule;
    /**
     * Most providers below are wrapped by DoubleCheckProvider.of. settingsProvider is wrapped by
     * SingleCheckProvider.of and graphProvider by InstanceProvider.of. The rest hold a bare
     * factory object, so which wrapper a value passes through differs field by field.
     */
    public Provider<Executor> executorProvider;
    public Provider<ThreadFactory> threadFactoryProvider;
    public Provider<ScheduledExecutorService> scheduledExecutorProvider;
    public Provider<EventSource> eventSourceProvider;
    public Provider<Clock> clockProvider;
    public Provider<RequestQueue> requestQueueProvider;
    public Provider<RequestExecutor> requestExecutorProvider;
    public Provider<Context> contextProvider;
    public Provider<zzbbg> versionInfoProvider;
    public Provider<Pipeline<AdAdapter, PrimaryAdapterCallback>> pipelineProvider;
    public Provider<AdClient> clientProvider;
    public Provider<WeakReference<Context>> weakContextProvider;
    public Provider<String> adUnitIdProvider;
    public Provider<String> adFormatProvider;
    public Provider<AdSettings> settingsProvider;
    public Provider<SignalCollector> signalCollectorProvider;
    public Provider<AdUnitSignals> adUnitSignalsProvider;
    public Provider<RequestCoordinator> requestCoordinatorProvider;
    public Provider<NpaSettings> npaSettingsProvider;
    public Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider;
    public Provider<WindowKeeper> windowKeeperProvider;
    public Provider<AdsComponent> graphProvider;
    public Provider<AdSizeSpec> adSizeProvider;
    public Provider<zzb> internalDelegateProvider;
    public Provider<AdLoaderService> adLoaderServiceProvider;
    public Provider<TaskQueue<LoadTask>> loadTaskQueueProvider;
    public Provider<AdPreloader> adPreloaderProvider;
    public Provider<PackageInfoHolder> packageInfoHolderProvider;
    public Provider contextBoundProvider;
    public Provider<AdapterBridge> adapterProvider;
    public Provider<PackageContextCache> packageContextCacheProvider;
    public Provider<TimingTracker> timingTrackerProvider;
    public Provider<EventSource> secondEventSourceProvider;
    public Provider deviceSignalSourceProvider;
    public Provider<CachedSignal<DeviceSignal>> deviceSignalProvider;
    public Provider<NetworkSignalSource> networkSignalSourceProvider;
    public Provider<CachedSignal<NetworkSignal>> networkSignalProvider;
    public Provider<BrowserRenderSetter> browserRenderSetterProvider;
    public Provider<ComponentLink> componentLinkProvider;
    public Provider<UrlResolver> urlProvider;
    public Provider<HashMap<String, RegistryEntry>> hashMapProvider;
    public Provider<AlternateStore> alternateProvider;
    public Provider<SignalDispatcher> signalDispatcherProvider;
    public Provider<Pipeline<AdAdapter, SecondaryAdapterCallback>> streamProvider;
    public Provider<AdListenerBridge> adListenerBridgeProvider;
    public Provider<SignalLoader> signalLoaderProvider;
    public Provider<AdEventEmitter> adEventEmitterProvider;
    public Provider<AppStateTracker> appStateTrackerProvider;
    public Provider<DelayScheduler> delaySchedulerProvider;
    public Provider<UsageLog> usageLogProvider;
    public Provider<RenderTracker> renderTrackerProvider;
    public Provider<BlockedImpressionReporter> blockedImpressionReporterProvider;
    // Read by the subcomponents through the accessors below; the constructor does not wire them.
    public Provider adClientInputProvider;
    public Provider adRequestConfigProvider;
    public Provider adRequestDepsProvider;
    public Provider adRequestSettingsProvider;
    public Provider adSourceSettings;
    public Provider adUnitNameProvider;
    public Provider adUnitSettingsProvider;
    public Provider adViewInputProvider;
    public Provider appInfoProvider;
    public Provider backgroundExecutorProvider;
    public Provider bannerSettingsProvider;
    public Provider browserSettingsProvider;
    public Provider callbackOptions;
    public Provider collectorOptions;
    public Provider cookieOptions;
    public Provider deferredInputProvider;
    public Provider deviceStateInputProvider;
    public Provider eventOptions;
    public Provider extraSignalSourceProvider;
    public Provider hardwareInfoProvider;
    public Provider identifierServiceProvider;
    public Provider jsonOptions;
    public Provider linkOptions;
    public Provider listenerRegistryInputProvider;
    public Provider listenerSettingsProvider;
    public Provider loadReporterInputProvider;
    public Provider loaderCacheProvider;
    public Provider loaderLimitsProvider;
    public Provider loaderPolicyProvider;
    public Provider loaderSettingsProvider;
    public Provider loaderTimingProvider;
    public Provider loggerSettingsProvider;
    public Provider mediaOptions;
    public Provider mediationInputProvider;
    public Provider networkCacheProvider;
    public Provider networkInputProvider;
    public Provider networkPolicyProvider;
    public Provider networkSettingsProvider;
    public Provider preferenceStoreProvider;
    public Provider remoteConfigProvider;
    public Provider renderConfigInputProvider;
    public Provider reportingOptions;
    public Provider requestInfoSettingsProvider;
    public Provider requestSettings;
    public Provider runtimeInfoProvider;
    public Provider scheduledSignalInputProvider;
    public Provider sessionInputProvider;
    public Provider settingsOptions;
    public Provider signalCollectorInputProvider;
    public Provider signalOptionsProvider;
    public Provider signalsProvider;
    public Provider timeSourceProvider;
    /**
     * The only field typed as Object rather than Provider, and timingModule(graph) returns it as
     * Object. Like the fields above it, the constructor leaves it null.
     */
    public Object timingModule;
    public Provider viewHolderOptions;
    public Provider viewHolderSettings;
    public Provider webViewFactoryProvider;
    public Provider webViewSettingsProvider;

    /**
     * Statement order is dependency order: threadFactoryProvider comes before
     * scheduledExecutorProvider, requestQueueProvider before requestExecutorProvider, and all
     * eight inputs of windowKeeperProvider come before it. Moving a line above one of its inputs
     * would hand null to that factory. The five module arguments are passed on without a null
     * check.
     */
    public AdsDependencyGraph(ContextModule contextModule, LifecycleModule lifecycleModule, WebViewFactoryModule webViewFactoryModule, NpaModule npaModule, SystemClockModule systemClockModule) {
        this.lifecycleModule = lifecycleModule;
        this.contextModule = contextModule;
        // Factories with no inputs come from static create() methods. Factories with inputs are
        // constructed with their modules or providers.
        this.executorProvider = DoubleCheckProvider.of(ExecutorFactory.create());
        this.threadFactoryProvider = DoubleCheckProvider.of(ThreadFactorySource.create());
        // Receives the wrapped threadFactoryProvider, so the scheduled executor is built through
        // the same wrapper object stored in the field above.
        this.scheduledExecutorProvider = DoubleCheckProvider.of(new ScheduledExecutorFactory(this.threadFactoryProvider));
        this.eventSourceProvider = DoubleCheckProvider.of(EventSourceFactory.create());
        // This is the only use of systemClockModule. clockProvider then feeds
        // timingTrackerProvider, both cached signal providers, browserRenderSetterProvider and
        // delaySchedulerProvider, and getDelayScheduler also reads it.
        this.clockProvider = DoubleCheckProvider.of(new ClockFactory(systemClockModule));
        this.requestQueueProvider = DoubleCheckProvider.of(RequestQueueFactory.create());
        // Built from requestQueueProvider. It is then shared by both pipelines,
        // requestCoordinatorProvider and windowKeeperProvider, and getRequestExecutor hands it
        // out.
        this.requestExecutorProvider = DoubleCheckProvider.of(new RequestExecutorFactory(this.requestQueueProvider));
        // contextProvider, versionInfoProvider and weakContextProvider are stored as bare
        // factories over contextModule, not wrapped. Later factories receive these same objects.
        this.contextProvider = new ContextFactory(contextModule);
        this.versionInfoProvider = new VersionInfoFactory(contextModule);
        // pipelineProvider and streamProvider are built from the same inputs, contextModule and
        // requestExecutorProvider. They remain separate providers with different callback types.
        this.pipelineProvider = DoubleCheckProvider.of(new PipelineFactory(contextModule, this.requestExecutorProvider));
        // The background executor comes from the static BackgroundExecutorProvider.instance()
        // call, not from a field of this graph. The same static call supplies the factories for
        // signalCollector, requestCoordinator, backgroundTaskRunner, loadTaskQueue, adPreloader,
        // both signal sources and signalDispatcher.
        this.clientProvider = DoubleCheckProvider.of(new AdClientFactory((Provider) BackgroundExecutorProvider.instance()));
        this.weakContextProvider = new WeakContextFactory(contextModule);
        this.adUnitIdProvider = DoubleCheckProvider.of(new AdUnitIdFactory(contextModule));
        this.adFormatProvider = DoubleCheckProvider.of(new AdFormatFactory(contextModule));
        // This is the one field wrapped by SingleCheckProvider.of. It reads adFormatProvider,
        // which therefore has to be assigned on the line above.
        this.settingsProvider = SingleCheckProvider.of(new AdSettingsFactory(this.adFormatProvider));
        // Needs settings, context and version info. adUnitSignalsProvider then pairs it with
        // adUnitIdProvider, and signalDispatcherProvider reuses it.
        this.signalCollectorProvider = DoubleCheckProvider.of(new SignalCollectorFactory((Provider) BackgroundExecutorProvider.instance(), this.settingsProvider, this.contextProvider, this.versionInfoProvider));
        this.adUnitSignalsProvider = DoubleCheckProvider.of(new AdUnitSignalsFactory(this.adUnitIdProvider, this.signalCollectorProvider));
        // Takes eight inputs, all assigned above it, including adUnitSignalsProvider. That is why
        // the signal chain is built before this line.
        this.requestCoordinatorProvider = DoubleCheckProvider.of(new RequestCoordinatorFactory(this.executorProvider, this.contextProvider, this.weakContextProvider, (Provider) BackgroundExecutorProvider.instance(), this.requestExecutorProvider, this.scheduledExecutorProvider, this.adUnitSignalsProvider, this.versionInfoProvider));
        // This is the only use of npaModule.
        this.npaSettingsProvider = DoubleCheckProvider.of(new NpaSettingsFactory(npaModule));
        this.backgroundTaskRunnerProvider = DoubleCheckProvider.of(new BackgroundTaskRunnerFactory((Provider) BackgroundExecutorProvider.instance()));
        // Pulls together eight earlier providers. No other factory depends on
        // windowKeeperProvider, and only getWindowKeeper reads it.
        this.windowKeeperProvider = DoubleCheckProvider.of(new WindowKeeperFactory(this.contextProvider, this.versionInfoProvider, this.requestExecutorProvider, this.pipelineProvider, this.clientProvider, this.requestCoordinatorProvider, this.npaSettingsProvider, this.backgroundTaskRunnerProvider));
        // Wraps this graph while its constructor is still running. adPreloaderProvider and
        // componentLinkProvider receive the wrapper around this very object. Any field read
        // through it during construction that is assigned below this line is still null.
        this.graphProvider = InstanceProvider.of(this);
        this.adSizeProvider = DoubleCheckProvider.of(new AdSizeSpecFactory(contextModule));
        // Kept in a local so that the same factory object is both stored in
        // internalDelegateProvider and passed, unwrapped, to AdLoaderServiceFactory.
        // lifecycleModule also feeds adapterProvider, adListenerBridgeProvider,
        // adEventEmitterProvider and appStateTrackerProvider, all stored unwrapped.
        InternalDelegateFactory internalDelegateFactory = new InternalDelegateFactory(lifecycleModule);
        this.internalDelegateProvider = internalDelegateFactory;
        // Starts a chain: adLoaderServiceProvider feeds loadTaskQueueProvider, which feeds
        // adPreloaderProvider. The three must stay in this order.
        this.adLoaderServiceProvider = DoubleCheckProvider.of(new AdLoaderServiceFactory(this.contextProvider, this.executorProvider, this.adSizeProvider, this.versionInfoProvider, internalDelegateFactory, LoaderOptionsFactory.create()));
        this.loadTaskQueueProvider = DoubleCheckProvider.of(new LoadTaskQueueFactory(this.adLoaderServiceProvider, BackgroundExecutorProvider.instance()));
        this.adPreloaderProvider = DoubleCheckProvider.of(new AdPreloaderFactory(this.graphProvider, this.contextProvider, this.adSizeProvider, this.versionInfoProvider, this.loadTaskQueueProvider, BackgroundExecutorProvider.instance(), this.scheduledExecutorProvider));
        // Assigned before packageContextCacheProvider, which takes it along with the context and
        // version info.
        this.packageInfoHolderProvider = DoubleCheckProvider.of(new PackageInfoHolderFactory(contextModule));
        this.contextBoundProvider = DoubleCheckProvider.of(new ContextBoundFactory(this.contextProvider));
        this.adapterProvider = new AdapterBridgeFactory(lifecycleModule);
        this.packageContextCacheProvider = DoubleCheckProvider.of(new PackageContextCacheFactory(this.contextProvider, this.versionInfoProvider, this.packageInfoHolderProvider));
        this.timingTrackerProvider = DoubleCheckProvider.of(new TimingTrackerFactory(this.clockProvider));
        this.secondEventSourceProvider = DoubleCheckProvider.of(SecondaryEventSourceFactory.create());
        // Kept in a local so that deviceSignalSourceProvider and CachedDeviceSignalFactory hold
        // the same unwrapped source factory. The network pair below follows the same pattern.
        DeviceSignalSourceFactory deviceSignalSourceFactory = new DeviceSignalSourceFactory(BackgroundExecutorProvider.instance(), this.contextProvider);
        this.deviceSignalSourceProvider = deviceSignalSourceFactory;
        // Combines the device signal source with clockProvider. The network signal provider below
        // is built the same way from its own source.
        this.deviceSignalProvider = DoubleCheckProvider.of(new CachedDeviceSignalFactory(deviceSignalSourceFactory, this.clockProvider));
        NetworkSignalSourceFactory networkSignalSourceFactory = new NetworkSignalSourceFactory(BackgroundExecutorProvider.instance(), this.contextProvider);
        this.networkSignalSourceProvider = networkSignalSourceFactory;
        this.networkSignalProvider = DoubleCheckProvider.of(new CachedNetworkSignalFactory(networkSignalSourceFactory, this.clockProvider));
        this.browserRenderSetterProvider = DoubleCheckProvider.of(new BrowserRenderSetterFactory(this.clockProvider));
        // Takes graphProvider as well as contextModule, so it can reach this graph itself.
        this.componentLinkProvider = new ComponentLinkFactory(contextModule, this.graphProvider);
        this.urlProvider = new UrlResolverFactory(this.contextProvider);
        this.hashMapProvider = DoubleCheckProvider.of(RegistryMapFactory.create());
        this.alternateProvider = DoubleCheckProvider.of(AlternateStoreFactory.create());
        this.signalDispatcherProvider = DoubleCheckProvider.of(new SignalDispatcherFactory(this.signalCollectorProvider, (Provider) BackgroundExecutorProvider.instance()));
        this.streamProvider = DoubleCheckProvider.of(new SecondaryPipelineFactory(contextModule, this.requestExecutorProvider));
        this.adListenerBridgeProvider = new AdListenerBridgeFactory(lifecycleModule);
        // This is the only use of webViewFactoryModule.
        this.signalLoaderProvider = DoubleCheckProvider.of(new SignalLoaderFactory(webViewFactoryModule, this.contextProvider, this.versionInfoProvider));
        this.adEventEmitterProvider = new AdEventEmitterFactory(lifecycleModule);
        this.appStateTrackerProvider = new AppStateTrackerFactory(lifecycleModule);
        // Stored as a bare factory. getDelayScheduler does not read this field; it calls
        // DelaySchedulerFactory.create directly.
        this.delaySchedulerProvider = new DelaySchedulerFactory(this.scheduledExecutorProvider, this.clockProvider);
        this.usageLogProvider = DoubleCheckProvider.of(UsageLogFactory.create());
        this.renderTrackerProvider = DoubleCheckProvider.of(RenderTrackerFactory.create());
        this.blockedImpressionReporterProvider = DoubleCheckProvider.of(new BlockedImpressionReporterFactory(this.contextProvider));
    }

    // Static accessors for the graph's modules and providers.
    public static Provider accessRequestQueueProvider(AdsDependencyGraph graph) {
        // Each access method returns the field exactly as stored, so every subcomponent that calls
        // it gets the same wrapper object rather than a new one.
        return graph.requestQueueProvider;
    }

    public static Provider accessSignalDispatcherProvider(AdsDependencyGraph graph) {
        return graph.signalDispatcherProvider;
    }

    public static Provider accessSettingsProvider(AdsDependencyGraph graph) {
        return graph.settingsProvider;
    }

    public static Provider accessInternalDelegateProvider(AdsDependencyGraph graph) {
        return graph.internalDelegateProvider;
    }

    public static Provider accessStreamProvider(AdsDependencyGraph graph) {
        return graph.streamProvider;
    }

    public static Provider accessAdListenerBridgeProvider(AdsDependencyGraph graph) {
        return graph.adListenerBridgeProvider;
    }

    public static Provider accessSignalLoaderProvider(AdsDependencyGraph graph) {
        return graph.signalLoaderProvider;
    }

    public static Provider accessAdEventEmitterProvider(AdsDependencyGraph graph) {
        return graph.adEventEmitterProvider;
    }

    public static Provider accessAppStateTrackerProvider(AdsDependencyGraph graph) {
        return graph.appStateTrackerProvider;
    }

    public static Provider accessDelaySchedulerProvider(AdsDependencyGraph graph) {
        return graph.delaySchedulerProvider;
    }

    public static Provider accessUsageLogProvider(AdsDependencyGraph graph) {
        return graph.usageLogProvider;
    }

    public static Provider accessRenderTrackerProvider(AdsDependencyGraph graph) {
        return graph.renderTrackerProvider;
    }

    public static Provider accessBlockedImpressionReporterProvider(AdsDependencyGraph graph) {
        return graph.blockedImpressionReporterProvider;
    }

    public static Provider accessLoadTaskQueueProvider(AdsDependencyGraph graph) {
        return graph.loadTaskQueueProvider;
    }

    public static Provider accessPipelineProvider(AdsDependencyGraph graph) {
        return graph.pipelineProvider;
    }

    /**
     * Returns the module object passed to the constructor. This accessor and accessContextModule
     * return concrete module types rather than Provider.
     */
    public static LifecycleModule accessLifecycleModule(AdsDependencyGraph graph) {
        return graph.lifecycleModule;
    }

    public static ContextModule accessContextModule(AdsDependencyGraph graph) {
        return graph.contextModule;
    }

    public static Provider accessPackageInfoHolderProvider(AdsDependencyGraph graph) {
        return graph.packageInfoHolderProvider;
    }

    public static Provider accessContextBoundProvider(AdsDependencyGraph graph) {
        return graph.contextBoundProvider;
    }

    public static Provider accessContextProvider(AdsDependencyGraph graph) {
        return graph.contextProvider;
    }

    public static Provider accessAdapterProvider(AdsDependencyGraph graph) {
        return graph.adapterProvider;
    }

    public static Provider accessBrowserRenderSetterProvider(AdsDependencyGraph graph) {
        return graph.browserRenderSetterProvider;
    }

    public static Provider accessSecondEventSourceProvider(AdsDependencyGraph graph) {
        return graph.secondEventSourceProvider;
    }

    public static Provider accessAdUnitIdProvider(AdsDependencyGraph graph) {
        return graph.adUnitIdProvider;
    }

    public static Provider accessDeviceSignalProvider(AdsDependencyGraph graph) {
        return graph.deviceSignalProvider;
    }

    public static Provider accessRequestExecutorProvider(AdsDependencyGraph graph) {
        return graph.requestExecutorProvider;
    }

    public static Provider accessNpaSettingsProvider(AdsDependencyGraph graph) {
        return graph.npaSettingsProvider;
    }

    public static Provider accessClientProvider(AdsDependencyGraph graph) {
        return graph.clientProvider;
    }

    public static Provider accessNetworkSignalProvider(AdsDependencyGraph graph) {
        return graph.networkSignalProvider;
    }

    public static Provider accessPackageContextCacheProvider(AdsDependencyGraph graph) {
        return graph.packageContextCacheProvider;
    }

    public static Provider accessVersionInfoProvider(AdsDependencyGraph graph) {
        return graph.versionInfoProvider;
    }

    public static Provider accessSignalCollectorProvider(AdsDependencyGraph graph) {
        return graph.signalCollectorProvider;
    }

    public static Provider accessTimingTrackerProvider(AdsDependencyGraph graph) {
        return graph.timingTrackerProvider;
    }

    /**
     * Returns the InstanceProvider built around this graph in the constructor.
     */
    public static Provider accessGraphProvider(AdsDependencyGraph graph) {
        return graph.graphProvider;
    }

    public static Provider accessClockProvider(AdsDependencyGraph graph) {
        return graph.clockProvider;
    }

    public static Provider accessAdSizeProvider(AdsDependencyGraph graph) {
        return graph.adSizeProvider;
    }

    public static Provider accessEventSourceProvider(AdsDependencyGraph graph) {
        return graph.eventSourceProvider;
    }

    public static Provider accessRequestCoordinatorProvider(AdsDependencyGraph graph) {
        return graph.requestCoordinatorProvider;
    }

    public static Provider accessExecutorProvider(AdsDependencyGraph graph) {
        return graph.executorProvider;
    }

    public static Provider accessComponentLinkProvider(AdsDependencyGraph graph) {
        return graph.componentLinkProvider;
    }

    public static Provider accessScheduledExecutorProvider(AdsDependencyGraph graph) {
        return graph.scheduledExecutorProvider;
    }

    public static Provider accessUrlProvider(AdsDependencyGraph graph) {
        return graph.urlProvider;
    }

    public static Provider accessHashMapProvider(AdsDependencyGraph graph) {
        return graph.hashMapProvider;
    }

    public static Provider accessAlternateProvider(AdsDependencyGraph graph) {
        return graph.alternateProvider;
    }

    /**
     * From here on, the methods read fields the constructor leaves unset. Each returns null unless
     * code elsewhere has assigned the public field before the call.
     */
    public static Provider adClientInputProvider(AdsDependencyGraph graph) {
        return graph.adClientInputProvider;
    }

    public static Provider adRequestConfigProvider(AdsDependencyGraph graph) {
        return graph.adRequestConfigProvider;
    }

    public static Provider adRequestDepsProvider(AdsDependencyGraph graph) {
        return graph.adRequestDepsProvider;
    }

    public static Provider adRequestSettingsProvider(AdsDependencyGraph graph) {
        return graph.adRequestSettingsProvider;
    }

    public static Provider adSourceSettings(AdsDependencyGraph graph) {
        return graph.adSourceSettings;
    }

    public static Provider adUnitNameProvider(AdsDependencyGraph graph) {
        return graph.adUnitNameProvider;
    }

    public static Provider adUnitSettingsProvider(AdsDependencyGraph graph) {
        return graph.adUnitSettingsProvider;
    }

    public static Provider adViewInputProvider(AdsDependencyGraph graph) {
        return graph.adViewInputProvider;
    }

    public static Provider appInfoProvider(AdsDependencyGraph graph) {
        return graph.appInfoProvider;
    }

    public static Provider backgroundExecutorProvider(AdsDependencyGraph graph) {
        return graph.backgroundExecutorProvider;
    }

    public static Provider bannerSettingsProvider(AdsDependencyGraph graph) {
        return graph.bannerSettingsProvider;
    }

    public static Provider browserSettingsProvider(AdsDependencyGraph graph) {
        return graph.browserSettingsProvider;
    }

    public static Provider callbackOptions(AdsDependencyGraph graph) {
        return graph.callbackOptions;
    }

    public static Provider collectorOptions(AdsDependencyGraph graph) {
        return graph.collectorOptions;
    }

    public static Provider cookieOptions(AdsDependencyGraph graph) {
        return graph.cookieOptions;
    }

    public static Provider deferredInputProvider(AdsDependencyGraph graph) {
        return graph.deferredInputProvider;
    }

    public static Provider deviceStateInputProvider(AdsDependencyGraph graph) {
        return graph.deviceStateInputProvider;
    }

    public static Provider eventOptions(AdsDependencyGraph graph) {
        return graph.eventOptions;
    }

    public static Provider extraSignalSourceProvider(AdsDependencyGraph graph) {
        return graph.extraSignalSourceProvider;
    }

    public static Provider hardwareInfoProvider(AdsDependencyGraph graph) {
        return graph.hardwareInfoProvider;
    }

    public static Provider identifierServiceProvider(AdsDependencyGraph graph) {
        return graph.identifierServiceProvider;
    }

    public static Provider jsonOptions(AdsDependencyGraph graph) {
        return graph.jsonOptions;
    }

    public static Provider linkOptions(AdsDependencyGraph graph) {
        return graph.linkOptions;
    }

    public static Provider listenerRegistryInputProvider(AdsDependencyGraph graph) {
        return graph.listenerRegistryInputProvider;
    }

    public static Provider listenerSettingsProvider(AdsDependencyGraph graph) {
        return graph.listenerSettingsProvider;
    }

    public static Provider loadReporterInputProvider(AdsDependencyGraph graph) {
        return graph.loadReporterInputProvider;
    }

    public static Provider loaderCacheProvider(AdsDependencyGraph graph) {
        return graph.loaderCacheProvider;
    }

    public static Provider loaderLimitsProvider(AdsDependencyGraph graph) {
        return graph.loaderLimitsProvider;
    }

    public static Provider loaderPolicyProvider(AdsDependencyGraph graph) {
        return graph.loaderPolicyProvider;
    }

    public static Provider loaderSettingsProvider(AdsDependencyGraph graph) {
        return graph.loaderSettingsProvider;
    }

    public static Provider loaderTimingProvider(AdsDependencyGraph graph) {
        return graph.loaderTimingProvider;
    }

    public static Provider loggerSettingsProvider(AdsDependencyGraph graph) {
        return graph.loggerSettingsProvider;
    }

    public static Provider mediaOptions(AdsDependencyGraph graph) {
        return graph.mediaOptions;
    }

    public static Provider mediationInputProvider(AdsDependencyGraph graph) {
        return graph.mediationInputProvider;
    }

    public static Provider networkCacheProvider(AdsDependencyGraph graph) {
        return graph.networkCacheProvider;
    }

    public static Provider networkInputProvider(AdsDependencyGraph graph) {
        return graph.networkInputProvider;
    }

    public static Provider networkPolicyProvider(AdsDependencyGraph graph) {
        return graph.networkPolicyProvider;
    }

    public static Provider networkSettingsProvider(AdsDependencyGraph graph) {
        return graph.networkSettingsProvider;
    }

    public static Provider preferenceStoreProvider(AdsDependencyGraph graph) {
        return graph.preferenceStoreProvider;
    }

    public static Provider remoteConfigProvider(AdsDependencyGraph graph) {
        return graph.remoteConfigProvider;
    }

    public static Provider renderConfigInputProvider(AdsDependencyGraph graph) {
        return graph.renderConfigInputProvider;
    }

    public static Provider reportingOptions(AdsDependencyGraph graph) {
        return graph.reportingOptions;
    }

    public static Provider requestInfoSettingsProvider(AdsDependencyGraph graph) {
        return graph.requestInfoSettingsProvider;
    }

    public static Provider requestSettings(AdsDependencyGraph graph) {
        return graph.requestSettings;
    }

    public static Provider runtimeInfoProvider(AdsDependencyGraph graph) {
        return graph.runtimeInfoProvider;
    }

    public static Provider scheduledSignalInputProvider(AdsDependencyGraph graph) {
        return graph.scheduledSignalInputProvider;
    }

    public static Provider sessionInputProvider(AdsDependencyGraph graph) {
        return graph.sessionInputProvider;
    }

    public static Provider settingsOptions(AdsDependencyGraph graph) {
        return graph.settingsOptions;
    }

    public static Provider signalCollectorInputProvider(AdsDependencyGraph graph) {
        return graph.signalCollectorInputProvider;
    }

    public static Provider signalOptionsProvider(AdsDependencyGraph graph) {
        return graph.signalOptionsProvider;
    }

    public static Provider signalsProvider(AdsDependencyGraph graph) {
        return graph.signalsProvider;
    }

    public static Provider timeSourceProvider(AdsDependencyGraph graph) {
        return graph.timeSourceProvider;
    }

    /**
     * Returns Object, matching the field's type. Callers must cast the result themselves.
     */
    public static Object timingModule(AdsDependencyGraph graph) {
        return graph.timingModule;
    }

    public static Provider viewHolderOptions(AdsDependencyGraph graph) {
        return graph.viewHolderOptions;
    }

    public static Provider viewHolderSettings(AdsDependencyGraph graph) {
        return graph.viewHolderSettings;
    }

    public static Provider webViewFactoryProvider(AdsDependencyGraph graph) {
        return graph.webViewFactoryProvider;
    }

    public static Provider webViewSettingsProvider(AdsDependencyGraph graph) {
        return graph.webViewSettingsProvider;
    }

    @Override
    public RequestComponent newRequestComponent(RequestModule requestModule) {
        // The module is passed to Checks.requireNonNull before anything is built.
        Checks.requireNonNull(requestModule);
        // Each call builds a new RequestComponentImpl bound to this graph and the given module.
        return new RequestComponentImpl(this, requestModule, null);
    }

    @Override
    public Executor getExecutor() {
        // Goes through the wrapper built in the constructor, so every call reads the same
        // executorProvider instance.
        return this.executorProvider.get();
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return this.scheduledExecutorProvider.get();
    }

    @Override
    public Executor getBackgroundExecutor() {
        // Read from the static BackgroundExecutorProvider rather than from a field of this graph.
        return BackgroundExecutorProvider.executor();
    }

    @Override
    public EventSource getEventSource() {
        return this.eventSourceProvider.get();
    }

    @Override
    public DelayScheduler getDelayScheduler() {
        // Builds a new DelayScheduler on every call from the scheduled executor and clock
        // currently returned by their providers, bypassing delaySchedulerProvider.
        return DelaySchedulerFactory.create(this.scheduledExecutorProvider.get(), this.clockProvider.get());
    }

    @Override
    public RequestExecutor getRequestExecutor() {
        return this.requestExecutorProvider.get();
    }

    @Override
    public WindowKeeper getWindowKeeper() {
        // windowKeeperProvider is reachable only through this getter, since it has no access
        // method.
        return this.windowKeeperProvider.get();
    }

    @Override
    public LoaderComponentFactory loaderComponentFactory() {
        // Each of the eight component-factory methods returns a new Impl bound to this graph. They
        // differ only in the class they construct.
        return new LoaderComponentFactoryImpl(this, null);
    }

    @Override
    public EventComponentFactory eventComponentFactory() {
        return new EventComponentFactoryImpl(this, null);
    }

    @Override
    public PreloadComponentFactory preloadComponentFactory() {
        return new PreloadComponentFactoryImpl(this, null);
    }

    @Override
    public RenderComponentFactory renderComponentFactory() {
        return new RenderComponentFactoryImpl(this, null);
    }

    @Override
    public MediationComponentFactory mediationComponentFactory() {
        return new MediationComponentFactoryImpl(this, null);
    }

    @Override
    public ServiceComponentFactory serviceComponentFactory() {
        return new ServiceComponentFactoryImpl(this, null);
    }

    @Override
    public QueryComponentFactory queryComponentFactory() {
        return new QueryComponentFactoryImpl(this, null);
    }

    @Override
    public PreloaderComponentFactory preloaderComponentFactory() {
        return new PreloaderComponentFactoryImpl(this, null);
    }

    @Override
    public AdPreloader getAdPreloader() {
        // Resolving this pulls in the whole chain of adLoaderService, loadTaskQueue and
        // adPreloader providers.
        return this.adPreloaderProvider.get();
    }

    @Override
    public TaskQueue<LoadTask> getLoadTaskQueue() {
        // Returns the same queue provider that adPreloaderProvider was built with.
        return this.loadTaskQueueProvider.get();
    }

    /**
     * The marker argument is ignored. This overload only delegates to the five-argument
     * constructor.
     */
    public AdsDependencyGraph(ContextModule contextModule, LifecycleModule lifecycleModule, WebViewFactoryModule webViewFactoryModule, NpaModule npaModule, SystemClockModule systemClockModule, GraphConstructionMarker marker) {
        this(contextModule, lifecycleModule, webViewFactoryModule, npaModule, systemClockModule);
    }
}
