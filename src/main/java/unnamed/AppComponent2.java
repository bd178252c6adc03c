/*
 * Wires, entirely inside its constructor, a graph of value providers whose end product is the
 * future ad result that getResult hands out. Request, client and ad-request modules, plus
 * providers fetched from the parent component, feed stage handling, a set of stage listeners and a
 * stage monitor, an ad loader with its load task, and thirty signal sources gathered by a signal
 * collector. The collector, the monitor and several request-level providers meet in the request
 * assembler, which the result future factory joins with the monitor and the load task. Each later
 * factory receives earlier fields, so the assignment order is what holds the graph together.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import unnamed.ads.AdLoaderFactory;
import unnamed.inject.ValueProvider;

/**
 * Extends AdResultComponent and overrides its getResult. Every provider field below is assigned in
 * the first constructor.
 */
public final class AppComponent2 extends AdResultComponent {
    /**
     * Source of the shared providers read through ParentComponent's static accessors such as
     * contextProvider, clockProvider and scheduledExecutorProvider.
     */
    public final ParentComponent parentComponent;
    public ValueProvider<String> requestIdProvider;
    public ValueProvider<ClientSettings> clientSettingsProvider;
    public ValueProvider<Context> clientContextProvider;
    public ValueProvider<String> packageNameProvider;
    public ValueProvider<RequestOptions.Builder> requestOptionsBuilderProvider;
    public ValueProvider<String> requestTokenProvider;
    public ValueProvider<RequestContext> requestContextProvider;
    public ValueProvider<StageHandler> signalsStageProvider;
    public ValueProvider<StageHandler> rendererStageProvider;
    /**
     * Keyed by Stage, holding the SIGNALS and RENDERER handlers.
     */
    public ValueProvider<Map<Stage, StageHandler>> stageMapProvider;
    public ValueProvider<StageTracker> stageTrackerProvider;
    public ValueProvider<Set<ListenerEntry<StageListener>>> stageTrackerListenersProvider;
    public ValueProvider<EventReporter> eventReporterProvider;
    /**
     * Raw-typed provider for the report target set; the same object is passed on after a cast to
     * ProviderSetFactory.
     */
    public ValueProvider reportTargetsProvider;
    public ValueProvider<EventDispatcher> eventDispatcherProvider;
    public ValueProvider<ListenerEntry<StageListener>> eventDispatcherListenerProvider;
    public ValueProvider<PreferenceStore> preferenceStoreProvider;
    public ValueProvider<Set<ListenerEntry<StageListener>>> preferenceListenersProvider;
    public ValueProvider<TimingLog> timingLogProvider;
    public ValueProvider<TimingRecorder> timingRecorderProvider;
    public ValueProvider<ListenerEntry<StageListener>> timingListenerProvider;
    public ValueProvider<Set<ListenerEntry<StageListener>>> stageListenersProvider;
    /**
     * Raw-typed provider built by StageListenerSetFactory from the combined stage listener
     * entries.
     */
    public ValueProvider stageListenerSetProvider;
    public ValueProvider<StageMonitor> stageMonitorProvider;
    public ValueProvider<LoaderCache> loaderCacheProvider;
    public ValueProvider<LoaderSettings> loaderSettingsProvider;
    public ValueProvider<AdLoader> adLoaderProvider;
    public ValueProvider<AdLoadTask> adLoadTaskProvider;
    public ValueProvider<Context> adContextProvider;
    public ValueProvider<ApplicationInfo> applicationInfoProvider;
    public ValueProvider<PackageInfo> packageInfoProvider;
    public ValueProvider<FutureHolder<String>> monitoredStringFutureProvider;
    public ValueProvider<VersionInfo> versionInfoProvider;
    public ValueProvider<SdkInfo> sdkInfoProvider;
    public ValueProvider<RequestParameters> requestParametersProvider;
    public ValueProvider<InfoFetcher> infoFetcherProvider;
    public ValueProvider<InfoCache> infoCacheProvider;
    public ValueProvider<String> cachedInfoStringProvider;
    public ValueProvider<SdkEnvironment> sdkEnvironmentProvider;
    public ValueProvider<CachedInfoSignal> cachedInfoSignalProvider;
    public ValueProvider<WrappedSignal> wrappedSignalProvider;
    public ValueProvider<RequestParametersSignal> requestParametersSignalProvider;
    public ValueProvider<Set<String>> requestKeysProvider;
    public ValueProvider<KeyedContextSignal> keyedContextSignalProvider;
    public ValueProvider<PackageManagerSignal> packageManagerSignalProvider;
    public ValueProvider<AdContextSignal> adContextSignalProvider;
    public ValueProvider requestKeysSignalProvider;
    public ValueProvider<Bundle> extrasBundleProvider;
    public ValueProvider<ExtrasSignal> extrasSignalProvider;
    public ValueProvider<ClientContextSignal> clientContextSignalProvider;
    public ValueProvider<PackageSignal> packageSignalProvider;
    public ValueProvider<RequestIdSignal> requestIdSignalProvider;
    public ValueProvider<SignalSeed> signalSeedProvider;
    public ValueProvider<SeedSignal> seedSignalProvider;
    public ValueProvider<AsyncParametersSignal> asyncParametersSignalProvider;
    public ValueProvider<AsyncContextSignal> asyncContextSignalProvider;
    public ValueProvider<FutureHolder<String>> stringFutureProvider;
    public ValueProvider<StringFutureSignal> stringFutureSignalProvider;
    public ValueProvider<TimedContextSignal> timedContextSignalProvider;
    public ValueProvider<DeviceContextSignal> deviceContextSignalProvider;
    public ValueProvider<ExecutorSignal> executorSignalProvider;
    public ValueProvider<SourcedContextSignal> sourcedContextSignalProvider;
    public ValueProvider<BackgroundSignal> backgroundSignalProvider;
    public ValueProvider<SourcedSignal> sourcedSignalProvider;
    public ValueProvider<AppSettingsSignal> appSettingsSignalProvider;
    public ValueProvider<VersionedAppSignal> versionedAppSignalProvider;
    public ValueProvider<String> requestLabelProvider;
    public ValueProvider<PackageManagerHelper> packageManagerHelperProvider;
    public ValueProvider<AdInfoSignal> adInfoSignalProvider;
    public ValueProvider<ScheduledContextSignal> scheduledContextSignalProvider;
    public ValueProvider<BackgroundContextSignal> backgroundContextSignalProvider;
    public ValueProvider<SignalConfig> signalConfigProvider;
    public ValueProvider<ConfiguredSignal> configuredSignalProvider;
    public ValueProvider<RequestTokenSignal> requestTokenSignalProvider;
    /**
     * Set of all thirty signal sources handed to the signal collector.
     */
    public ValueProvider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public ValueProvider<SignalCollector<Bundle>> signalCollectorProvider;
    public ValueProvider<AdRequestAssembler> requestAssemblerProvider;
    /**
     * The provider that getResult reads.
     */
    public ValueProvider<FutureHolder<AdResult>> resultFutureProvider;

    /**
     * Builds the graph in dependency order. Java reads a field's current value when it is passed,
     * so a field still unassigned at that point would reach the factory as null. Nested
     * assignments inside argument lists set inner fields first, because arguments are evaluated
     * before the enclosing call.
     */
    public AppComponent2(ParentComponent parent, RequestModule requestModule, OptionalModule optionalModule,
            ListenerModule listenerModule, AdRequestModule adRequestModule, ClientModule clientModule,
            SignalSeed signalSeed, SignalConfig signalConfig) {
        super();
        parentComponent = parent;
        // The request id comes from the ad-request module and is used again by client settings and
        // by the request-id signal.
        requestIdProvider = RequestIdFactory.create(adRequestModule);
        // Evaluated inside out: clientSettingsProvider is set from the client module, parent
        // client info and request id, then clientContextProvider from it, and packageNameProvider
        // last from the client context.
        packageNameProvider = PackageNameFactory.create(clientContextProvider = ClientContextFactory.create(clientModule,
                clientSettingsProvider = CachingProvider.wrap(ClientSettingsFactory.create(clientModule,
                        ParentComponent.clientInfoProvider(parentComponent), requestIdProvider))));
        requestOptionsBuilderProvider = CachingProvider.wrap(new RequestOptionsBuilderFactory(requestModule));
        requestTokenProvider = CachingProvider.wrap(RequestTokenFactory.create());
        // Request context combines the parent context and clock with package name, options builder
        // and request token. The stage tracker below depends on it, and the request token also
        // feeds the assembler and the token signal.
        requestContextProvider = CachingProvider.wrap(RequestContextFactory.create(
                ParentComponent.contextProvider(parentComponent), packageNameProvider,
                ParentComponent.clockProvider(parentComponent), requestOptionsBuilderProvider, requestTokenProvider));
        signalsStageProvider = CachingProvider.wrap(SignalsStageFactory.create());
        rendererStageProvider = CachingProvider.wrap(RendererStageFactory.create());
        // The capacity of 2 matches the SIGNALS and RENDERER entries put next.
        ProviderMapBuilder stageMapBuilder = ProviderMapFactory.builder(2);
        stageMapBuilder.put(Stage.SIGNALS, signalsStageProvider);
        stageMapBuilder.put(Stage.RENDERER, rendererStageProvider);
        // The built map is stored in stageMapProvider, and the same object, cast to
        // ProviderMapFactory, goes to the stage tracker. The cast throws ClassCastException if
        // build returns another type.
        ProviderMapFactory stageMapFactory = (ProviderMapFactory) (stageMapProvider = stageMapBuilder.build());
        stageTrackerProvider = StageTrackerFactory.create(requestContextProvider, stageMapFactory);
        // The shared background executor instance is passed through a raw ValueProvider cast to
        // fit the factory's parameter type. The same cast recurs throughout the constructor.
        stageTrackerListenersProvider = CachingProvider.wrap(StageTrackerListenersFactory.create(
                (ValueProvider) BackgroundExecutorProvider.getInstance(), stageTrackerProvider));
        eventReporterProvider = CachingProvider.wrap(EventReporterFactory.create(
                ParentComponent.reportSenderProvider(parentComponent)));
        // The sizes 1 and 0 correspond to the single provider added next and to no collection
        // provider.
        ProviderSetBuilder reportTargetsBuilder = ProviderSetFactory.builder(1, 0);
        reportTargetsBuilder.addProvider(DefaultReportTargetFactory.create());
        ProviderSetFactory reportTargetsFactory = (ProviderSetFactory) (reportTargetsProvider = reportTargetsBuilder.build());
        // Evaluated inside out: eventDispatcherProvider is built from the reporter, the report
        // targets and the parent executor service before the listener entry that wraps it.
        eventDispatcherListenerProvider = CachingProvider.wrap(EventDispatcherListenerFactory.create(
                eventDispatcherProvider = CachingProvider.wrap(EventDispatcherFactory.create(eventReporterProvider,
                        reportTargetsFactory, ParentComponent.executorServiceProvider(parentComponent))),
                (ValueProvider) BackgroundExecutorProvider.getInstance()));
        // preferenceStoreProvider is assigned as an argument, from parent preferences and
        // preference keys, and is then handed with the listener module and background executor to
        // build a set of listener entries.
        preferenceListenersProvider = PreferenceListenersFactory.create(listenerModule,
                preferenceStoreProvider = CachingProvider.wrap(PreferenceStoreFactory.create(
                        ParentComponent.preferencesProvider(parentComponent),
                        ParentComponent.preferenceKeysProvider(parentComponent))),
                (ValueProvider) BackgroundExecutorProvider.getInstance());
        // A chain from timing log to timing recorder to timing listener entry, each assigned as
        // the argument of the next factory.
        timingListenerProvider = CachingProvider.wrap(TimingListenerFactory.create(
                timingRecorderProvider = TimingRecorderFactory.create(
                        this.timingLogProvider = CachingProvider.wrap(TimingLogFactory.create())),
                (ValueProvider) BackgroundExecutorProvider.getInstance()));
        // The sizes 2 and 2 match the two single entries and the two entry sets added below. All
        // four end up in one stage listener set.
        ProviderSetBuilder stageListenersBuilder = ProviderSetFactory.builder(2, 2);
        stageListenersBuilder.addCollectionProvider(stageTrackerListenersProvider);
        stageListenersBuilder.addProvider(eventDispatcherListenerProvider);
        stageListenersBuilder.addCollectionProvider(preferenceListenersProvider);
        stageListenersBuilder.addProvider(timingListenerProvider);
        stageListenerSetProvider = StageListenerSetFactory.create(stageListenersProvider = stageListenersBuilder.build());
        // The stage monitor takes the background executor, the parent scheduled executor and the
        // combined listeners. The monitored string future, the request assembler and the result
        // future all receive this same provider.
        this.stageMonitorProvider = CachingProvider.wrap(StageMonitorFactory.create(BackgroundExecutorProvider.getInstance(),
                ParentComponent.scheduledExecutorProvider(parentComponent), stageListenerSetProvider));
        this.loaderCacheProvider = new LoaderCacheFactory(ParentComponent.contextProvider(parentComponent));
        this.loaderSettingsProvider = LoaderSettingsFactory.create(ParentComponent.contextProvider(parentComponent),
                ParentComponent.loaderRegistryProvider(parentComponent), DefaultLoaderOptionFactory.create(),
                ParentComponent.loaderConfigProvider(parentComponent), ParentComponent.loaderVersionProvider(parentComponent),
                ParentComponent.loaderListenerProvider(parentComponent));
        // The ad loader draws on the scheduled and background executors and on the loader cache
        // and settings. The load task factory wraps it for the result future.
        adLoaderProvider = new AdLoaderFactory(ParentComponent.scheduledExecutorProvider(parentComponent),
                BackgroundExecutorProvider.getInstance(), loaderCacheProvider, loaderSettingsProvider);
        adLoadTaskProvider = new AdLoadTaskFactory((ValueProvider) BackgroundExecutorProvider.getInstance(), adLoaderProvider);
        // adContextProvider is derived from the ad-request module and the client context and then
        // feeds applicationInfoProvider. The cast keeps a typed ApplicationInfoFactory handle for
        // the package-info factory.
        ApplicationInfoFactory applicationInfoFactory = (ApplicationInfoFactory) (applicationInfoProvider =
                ApplicationInfoFactory.create(adContextProvider = CachingProvider.wrap(
                        AdContextFactory.create(adRequestModule, clientContextProvider))));
        packageInfoProvider = CachingProvider.wrap(PackageInfoFactory.create(adContextProvider, applicationInfoFactory));
        monitoredStringFutureProvider = CachingProvider.wrap(MonitoredStringFutureFactory.create(this.stageMonitorProvider, adContextProvider));
        versionInfoProvider = VersionInfoFactory.create(clientModule, clientSettingsProvider);
        sdkInfoProvider = SdkInfoFactory.create(clientModule, clientSettingsProvider);
        requestParametersProvider = RequestParametersFactory.create(adRequestModule);
        // The info fetcher uses the parent executor service with SDK info and request parameters.
        // The info cache wraps the fetcher, and cachedInfoStringProvider reads from the cache via
        // the ad-request module.
        infoFetcherProvider = CachingProvider.wrap(InfoFetcherFactory.create(
                ParentComponent.executorServiceProvider(parentComponent), sdkInfoProvider, requestParametersProvider));
        cachedInfoStringProvider = CachedInfoStringFactory.create(adRequestModule, infoCacheProvider = CachingProvider.wrap(
                InfoCacheFactory.create(ParentComponent.executorServiceProvider(parentComponent), infoFetcherProvider)));
        sdkEnvironmentProvider = CachingProvider.wrap(SdkEnvironmentFactory.create(clientContextProvider, sdkInfoProvider));
        // This signal combines the cached info string, the parent request info, the cache itself,
        // the SDK environment and the request parameters.
        cachedInfoSignalProvider = CachedInfoSignalFactory.create(cachedInfoStringProvider,
                ParentComponent.requestInfoProvider(parentComponent), infoCacheProvider, sdkEnvironmentProvider,
                requestParametersProvider);
        wrappedSignalProvider = WrappedSignalFactory.create(ParentComponent.sharedSignalSourceProvider(parentComponent),
                requestParametersProvider, clientContextProvider, ParentComponent.appSettingsProvider(parentComponent));
        requestParametersSignalProvider = RequestParametersSignalFactory.create(requestParametersProvider);
        requestKeysProvider = CachingProvider.wrap(new RequestKeysFactory(requestModule));
        keyedContextSignalProvider = KeyedContextSignalFactory.create(ParentComponent.networkInfoProvider(parentComponent),
                clientContextProvider, requestKeysProvider);
        packageManagerSignalProvider = PackageManagerSignalFactory.create(cachedInfoStringProvider,
                ParentComponent.networkInfoProvider(parentComponent), ParentComponent.packageManagerProvider(parentComponent));
        adContextSignalProvider = AdContextSignalFactory.create(adContextProvider, BackgroundExecutorProvider.getInstance());
        requestKeysSignalProvider = RequestKeysSignalFactory.create(requestKeysProvider);
        extrasBundleProvider = ExtrasBundleFactory.create(adRequestModule);
        extrasSignalProvider = ExtrasSignalFactory.create(BackgroundExecutorProvider.getInstance(), extrasBundleProvider);
        clientContextSignalProvider = ClientContextSignalFactory.create(clientContextProvider, BackgroundExecutorProvider.getInstance());
        packageSignalProvider = PackageSignalFactory.create(applicationInfoProvider, packageInfoProvider);
        requestIdSignalProvider = RequestIdSignalFactory.create(ParentComponent.contextProvider(parentComponent), requestIdProvider);
        // The signalSeed constructor argument enters the graph only here, through
        // InstanceProviders.ofNullable, as signalConfig does for the configured signal.
        seedSignalProvider = SeedSignalFactory.create(signalSeedProvider = InstanceProviders.ofNullable(signalSeed));
        asyncParametersSignalProvider = AsyncParametersSignalFactory.create(BackgroundExecutorProvider.getInstance(),
                requestParametersProvider);
        asyncContextSignalProvider = AsyncContextSignalFactory.create(BackgroundExecutorProvider.getInstance(), clientContextProvider);
        // stringFutureProvider is assigned inside the argument list from a parent string source,
        // the client context and the background executor, before the signal that reads it.
        stringFutureSignalProvider = StringFutureSignalFactory.create(stringFutureProvider = CachingProvider.wrap(
                StringFutureFactory.create(ParentComponent.stringSourceProvider(parentComponent), clientContextProvider,
                        BackgroundExecutorProvider.getInstance())),
                (ValueProvider) BackgroundExecutorProvider.getInstance());
        timedContextSignalProvider = TimedContextSignalFactory.create(BackgroundExecutorProvider.getInstance(),
                clientContextProvider, ParentComponent.clockProvider(parentComponent));
        deviceContextSignalProvider = DeviceContextSignalFactory.create(BackgroundExecutorProvider.getInstance(), clientContextProvider);
        executorSignalProvider = ExecutorSignalFactory.create(BackgroundExecutorProvider.getInstance());
        sourcedContextSignalProvider = SourcedContextSignalFactory.create(ParentComponent.contextSourceProvider(parentComponent),
                BackgroundExecutorProvider.getInstance(), clientContextProvider);
        backgroundSignalProvider = BackgroundSignalFactory.create(BackgroundExecutorProvider.getInstance());
        sourcedSignalProvider = SourcedSignalFactory.create(BackgroundExecutorProvider.getInstance(),
                ParentComponent.idSourceProvider(parentComponent));
        appSettingsSignalProvider = AppSettingsSignalFactory.create((ValueProvider) BackgroundExecutorProvider.getInstance(),
                ParentComponent.appSettingsProvider(parentComponent));
        versionedAppSignalProvider = VersionedAppSignalFactory.create(ParentComponent.appSourceProvider(parentComponent),
                ParentComponent.scheduledExecutorProvider(parentComponent), versionInfoProvider, applicationInfoProvider,
                requestParametersProvider);
        requestLabelProvider = CachingProvider.wrap(new RequestLabelFactory(requestModule));
        packageManagerHelperProvider = CachingProvider.wrap(PackageManagerHelperFactory.create(
                ParentComponent.packageManagerProvider(parentComponent)));
        // The ad info signal needs both executors, the request label, a parent ad-info source, the
        // ad context, the request parameters and the package manager helper.
        adInfoSignalProvider = AdInfoSignalFactory.create(BackgroundExecutorProvider.getInstance(),
                ParentComponent.scheduledExecutorProvider(parentComponent), requestLabelProvider,
                ParentComponent.adInfoSourceProvider(parentComponent), adContextProvider, requestParametersProvider,
                packageManagerHelperProvider);
        scheduledContextSignalProvider = ScheduledContextSignalFactory.create(clientContextProvider,
                ParentComponent.scheduledExecutorProvider(parentComponent), (ValueProvider) BackgroundExecutorProvider.getInstance());
        backgroundContextSignalProvider = BackgroundContextSignalFactory.create(BackgroundExecutorProvider.getInstance(),
                clientContextProvider);
        configuredSignalProvider = ConfiguredSignalFactory.create(signalConfigProvider = InstanceProviders.ofNullable(signalConfig));
        requestTokenSignalProvider = RequestTokenSignalFactory.create(requestTokenProvider);
        // Every signal source that contributes to the request bundle
        ProviderSetBuilder signalSourcesBuilder = ProviderSetFactory.builder(30, 0);
        // These thirty addProvider calls match the size of 30 passed to the builder, with no
        // collection providers.
        signalSourcesBuilder.addProvider(cachedInfoSignalProvider);
        signalSourcesBuilder.addProvider(wrappedSignalProvider);
        signalSourcesBuilder.addProvider(requestParametersSignalProvider);
        signalSourcesBuilder.addProvider(keyedContextSignalProvider);
        signalSourcesBuilder.addProvider(packageManagerSignalProvider);
        signalSourcesBuilder.addProvider(adContextSignalProvider);
        signalSourcesBuilder.addProvider(requestKeysSignalProvider);
        signalSourcesBuilder.addProvider(extrasSignalProvider);
        signalSourcesBuilder.addProvider(clientContextSignalProvider);
        signalSourcesBuilder.addProvider(packageSignalProvider);
        signalSourcesBuilder.addProvider(requestIdSignalProvider);
        signalSourcesBuilder.addProvider(seedSignalProvider);
        signalSourcesBuilder.addProvider(asyncParametersSignalProvider);
        signalSourcesBuilder.addProvider(asyncContextSignalProvider);
        signalSourcesBuilder.addProvider(stringFutureSignalProvider);
        signalSourcesBuilder.addProvider(timedContextSignalProvider);
        // Two sources come straight from the parent component, this shared one and the cached one
        // further down, so the collector sees them beside the locally built ones. The shared
        // source also feeds wrappedSignalProvider.
        signalSourcesBuilder.addProvider(ParentComponent.sharedSignalSourceProvider(parentComponent));
        signalSourcesBuilder.addProvider(deviceContextSignalProvider);
        signalSourcesBuilder.addProvider(ParentComponent.cachedSignalSourceProvider(parentComponent));
        signalSourcesBuilder.addProvider(executorSignalProvider);
        signalSourcesBuilder.addProvider(sourcedContextSignalProvider);
        signalSourcesBuilder.addProvider(backgroundSignalProvider);
        signalSourcesBuilder.addProvider(sourcedSignalProvider);
        signalSourcesBuilder.addProvider(appSettingsSignalProvider);
        signalSourcesBuilder.addProvider(versionedAppSignalProvider);
        signalSourcesBuilder.addProvider(adInfoSignalProvider);
        signalSourcesBuilder.addProvider(scheduledContextSignalProvider);
        signalSourcesBuilder.addProvider(backgroundContextSignalProvider);
        signalSourcesBuilder.addProvider(configuredSignalProvider);
        signalSourcesBuilder.addProvider(requestTokenSignalProvider);
        signalSourcesProvider = signalSourcesBuilder.build();
        // The collector receives the background executor, cast through raw ValueProvider to
        // ValueProvider<Executor>, together with the full source set.
        signalCollectorProvider = SignalCollectorFactory.create(
                (ValueProvider<Executor>) (ValueProvider) BackgroundExecutorProvider.getInstance(), signalSourcesProvider);
        // The assembler gathers the monitor, clock, application and package info, package name, an
        // SDK flag, the monitored string future, version info, request token and the signal
        // collector. The cast gives a typed handle for the result future factory.
        AdRequestAssemblerFactory requestAssemblerFactory = (AdRequestAssemblerFactory) (requestAssemblerProvider =
                AdRequestAssemblerFactory.create(this.stageMonitorProvider, ParentComponent.clockProvider(parentComponent),
                        applicationInfoProvider, packageNameProvider, SdkFlagFactory.create(), packageInfoProvider,
                        monitoredStringFutureProvider, versionInfoProvider, requestTokenProvider, signalCollectorProvider));
        // The result future joins the stage monitor, the ad load task and the assembler.
        resultFutureProvider = CachingProvider.wrap(new AdResultFutureFactory(this.stageMonitorProvider, adLoadTaskProvider,
                requestAssemblerFactory));
    }

    /**
     * Returns whatever resultFutureProvider yields. Whether repeated calls share one future
     * depends on CachingProvider, not on this method.
     */
    @Override
    public final FutureHolder<AdResult> getResult() {
        return resultFutureProvider.get();
    }

    /**
     * Passes every argument except marker on to the first constructor.
     */
    public AppComponent2(ParentComponent parent, RequestModule requestModule, OptionalModule optionalModule,
            ListenerModule listenerModule, AdRequestModule adRequestModule, ClientModule clientModule,
            SignalSeed signalSeed, SignalConfig signalConfig, ComponentMarker marker) {
        this(parent, requestModule, optionalModule, listenerModule, adRequestModule, clientModule, signalSeed, signalConfig);
    }
}
