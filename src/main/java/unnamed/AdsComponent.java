/*
 * Builds the object graph for one ad in one activity. The constructor assigns every Provider
 * field. Each one comes from a factory that takes earlier fields, providers from the parent
 * AdServiceComponent and option providers that AdsDependencyGraph derives from the parent's
 * appModule. For each listener type, such as ImpressionListener, RewardedAdListener,
 * MetadataListener or PingListener, a ProviderSetBuilder merges single providers and set providers
 * into one set provider, and that set feeds the notifier for the type. The overridden getters only
 * read fields the constructor assigns, so they need a fully constructed instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zza;

import java.util.Set;

import org.json.JSONObject;

import unnamed.ads.EventHandlerFactory;

/**
 * Implements BaseAdsComponent. Each getter below either calls get() on one provider field or
 * builds a new object from several of them, and keeps no state of its own.
 */
public final class AdsComponent extends BaseAdsComponent {
	/**
	 * The two modules from the caller are passed to many factories. createMediaBridge also reads
	 * them directly.
	 */
	public final AdContextModule contextModule;
	/**
	 * Created anew in the constructor, so each AdsComponent has its own instance.
	 * adListenersProvider, viewabilityProvider and listenerProvider all receive this same object.
	 */
	public final SessionTracker sessionTracker;
	/**
	 * Created in the constructor and passed only to storageProvider.
	 */
	public final CacheStore cacheStore;
	/**
	 * Created in the constructor and passed only to adListenerProvider2.
	 */
	public final AdEventBus eventBus;
	/**
	 * Created in the constructor and passed only to cookieProvider.
	 */
	public final TimerHolder timerHolder;
	/**
	 * Supplies the application-wide providers (application context, service config, event hub,
	 * emitters and listener sets). Its appModule is the source for every AdsDependencyGraph option
	 * provider.
	 */
	public final AdServiceComponent parentComponent;

	public final ActivityModule activityModule;

	/**
	 * Every field below is assigned once, in the constructor, in dependency order. Most factory
	 * results go through MemoizedProvider.wrap, and the rest are stored as the factory returns
	 * them.
	 */
	public Provider<AdConfig> settingsProvider;
	/**
	 * Raw Provider type. It is built from the application context, settingsProvider and the
	 * settings options, and is shared by adListenersProvider and viewabilityProvider.
	 */
	public Provider settingsSource;
	public Provider<ListenerBinding<Component>> adListenersProvider;
	public Provider<JsonHelper> jsonProvider;
	public Provider<JSONObject> jsonSourceProvider;
	public Provider<RequestInfo> requestProvider;
	public Provider<ActiveViewJsonBuilder> infoProvider;
	public Provider<SignalSource> signalProvider;
	public Provider<SignalCollector> adsProvider;
	public Provider<Set<ListenerBinding<Component>>> adListenerSetProvider;
	public Provider<WebViewBridge> formatterProvider;
	public Provider<RequestParamsCache> adRequestProvider;
	public Provider<ListenerBinding<Component>> adListenerProvider2;
	public Provider<Set<ListenerBinding<Component>>> listenerSetProvider;
	public Provider<ActivityListenerSet> signalsProvider;
	public Provider<ConfigState> configProvider;
	public Provider<ListenerBinding<RewardedAdListener>> adProvider;
	public Provider<AdRequestParams> clockProvider;
	public Provider<View> viewProvider;
	public Provider<AdSource> adSourceProvider;
	public Provider<ListenerBinding<RewardedAdListener>> adProvider2;
	public Provider<AdViewHolder> viewHolderProvider;
	public Provider<ListenerBinding<ImpressionListener>> rendererProvider;
	public Provider<ListenerBinding<ImpressionListener>> rendererProvider2;
	public Provider<ListenerBinding<BannerEventListener>> bannerProvider;
	public Provider<Set<ListenerBinding<BannerEventListener>>> bannerSetProvider;
	public Provider<BannerEventNotifier> bannerSourceProvider;
	public Provider<ListenerBinding<ImpressionListener>> bannerProvider2;
	public Provider<ListenerBinding<ImpressionListener>> bannerProvider3;
	public Provider<Set<ListenerBinding<ImpressionListener>>> bannerSetProvider2;
	public Provider<Set<ListenerBinding<ImpressionListener>>> listenerSetProvider2;
	public Provider<AdImpressionNotifier> eventProvider;
	public Provider<EventSource> eventSourceProvider;
	public Provider<Set<ListenerBinding<RewardedAdListener>>> eventSetProvider;
	public Provider<LifecycleHandle> lifecycleProvider;
	public Provider<View> layoutProvider;
	public Provider<LinkHandler> linkProvider;
	public Provider<ListenerBinding<RewardedAdListener>> rewardedListenerProvider;
	public Provider<Set<ListenerBinding<RewardedAdListener>>> linkSetProvider;
	public Provider<OverlayController> displayProvider;
	public Provider<ListenerBinding<MetadataListener>> metaProvider;
	public Provider<ListenerBinding<MetadataListener>> metaProvider2;
	public Provider<Set<ListenerBinding<MetadataListener>>> metaSetProvider;
	public Provider<MetadataNotifier> loaderProvider;
	public Provider<StatusTracker> trackerProvider;
	public Provider<ListenerBinding<StatusListener>> trackerProvider2;
	public Provider<Set<ListenerBinding<StatusListener>>> trackerSetProvider;
	public Provider<StatusNotifier> statusProvider;
	public Provider<ListenerBinding<PingListener>> viewabilityProvider;
	public Provider<ListenerBinding<PingListener>> viewabilityProvider2;
	public Provider<PingSender> pingProvider;
	public Provider<ListenerBinding<PingListener>> pingProvider2;
	public Provider<ListenerBinding<PingListener>> pingProvider3;
	public Provider<Set<ListenerBinding<PingListener>>> pingSetProvider;
	public Provider<PingNotifier> pingSourceProvider;
	public Provider<OverlayClient> clientProvider;
	public Provider<ListenerBinding<zzo>> listenerProvider;
	public Provider<Set<ListenerBinding<zzo>>> listenerProvider2;
	public Provider<ListenerBinding<zzo>> listenerProvider3;
	public Provider<Set<ListenerBinding<zzo>>> listenerSetProvider3;
	public Provider<StatsNotifier> statsProvider;
	public Provider<Set<ListenerBinding<VideoController.VideoLifecycleCallbacks>>> callbackSetProvider;
	public Provider<VideoCallbackNotifier> mediaProvider;
	public Provider<ListenerBinding<PlayerListener>> overlayProvider;
	public Provider<Set<ListenerBinding<PlayerListener>>> overlaySetProvider;
	public Provider<Set<ListenerBinding<PlayerListener>>> overlaySetProvider2;
	public Provider<PlayerNotifier> playerProvider;
	public Provider<ListenerBinding<PanelListener>> panelProvider;
	public Provider<ListenerBinding<PanelListener>> panelProvider2;
	public Provider<Set<ListenerBinding<PanelListener>>> panelSetProvider;
	public Provider<Set<ListenerBinding<PanelListener>>> panelSetProvider2;
	public Provider<PanelNotifier> panelSourceProvider;
	public Provider<ListenerBinding<ActionListener>> actionProvider;
	public Provider<Set<ListenerBinding<ActionListener>>> actionSetProvider;
	public Provider<WebNotifier> webProvider;
	public Provider<PermissionChecker> permissionProvider;
	public Provider<Set<ListenerBinding<PermissionListener>>> permissionSetProvider;
	public Provider<Set<ListenerBinding<PermissionListener>>> permissionSetProvider2;
	public Provider<PermissionNotifier> permissionProvider2;
	public Provider<WebPanel> gateProvider;
	public Provider<Set<ListenerBinding<ReceiverListener>>> receiverSetProvider;
	public Provider<Set<ListenerBinding<ReceiverListener>>> receiverSetProvider2;
	public Provider<SessionNotifier> sessionProvider;
	public Provider<CookieStore> cookieProvider;
	public Provider<zza> storageProvider;
	public Provider<ListenerBinding<FetchListener>> fetcherProvider;
	public Provider<Set<ListenerBinding<FetchListener>>> fetcherSetProvider;
	public Provider<FetchNotifier> schedulerProvider;
	/**
	 * Assigned last because its factory reads thirteen of the fields above and four providers from
	 * the parent.
	 */
	public Provider<AdReporter> reporterProvider;

	/**
	 * The assignments run in this order because each factory call receives field values as they
	 * stand at that moment. A field passed on before its own assignment would still be null. When
	 * adding a provider, place it below every field it takes.
	 */
	public AdsComponent(
			AdServiceComponent adsComponent,
			AdContextModule contextModule,
			ActivityModule activityModule) {
		// The four helper objects are created before any factory that takes them.
		this.sessionTracker = new SessionTracker();
		this.eventBus = new AdEventBus();
		this.cacheStore = new CacheStore();
		this.timerHolder = new TimerHolder();
		this.parentComponent = adsComponent;
		this.contextModule = contextModule;
		this.activityModule = activityModule;
		// Built straight from contextModule and not memoized. Nearly every later factory that
		// needs settings receives this one provider.
		this.settingsProvider = AdConfigFactory.create(this.contextModule);
		this.settingsSource = MemoizedProvider.wrap(
				SettingsSourceFactory.create(AdServiceComponent.getApplicationContextProvider(parentComponent), settingsProvider, AdsDependencyGraph.settingsOptions(parentComponent.appModule)));
		this.adListenersProvider = MemoizedProvider.wrap(SessionComponentListenerFactory.create(this.sessionTracker, this.settingsSource));
		this.jsonProvider = MemoizedProvider.wrap(JsonHelperFactory.create(AdsDependencyGraph.jsonOptions(parentComponent.appModule)));
		// Derived from settingsProvider. Together with adsProvider it is reused by the four
		// Collector listener factories for Component, ImpressionListener, zzo and
		// ReceiverListener.
		this.jsonSourceProvider = MemoizedProvider.wrap(JsonObjectFactory.create(this.settingsProvider));
		this.requestProvider = MemoizedProvider.wrap(
				RequestInfoFactory.create(
						this.settingsProvider,
						AdsDependencyGraph.requestSettings(parentComponent.appModule),
						this.jsonSourceProvider,
						RequestOptionsFactory.create()));
		this.infoProvider = MemoizedProvider.wrap(ActiveViewJsonBuilderFactory.create(AdServiceComponent.getServiceConfigProvider(this.parentComponent), this.requestProvider));
		this.signalProvider =
				MemoizedProvider.wrap(
						SignalSourceFactory.create(
								this.requestProvider,
								this.jsonProvider,
								(Provider) SignalInstanceFactory.create()));
		// adsProvider feeds the four Collector listener sets and reporterProvider, so it must
		// exist before any of them.
		this.adsProvider =
				MemoizedProvider.wrap(
						SignalCollectorFactory.create(
								this.jsonProvider,
								this.infoProvider,
								AdsDependencyGraph.callbackOptions(parentComponent.appModule),
								this.signalProvider,
								AdsDependencyGraph.collectorOptions(parentComponent.appModule)));
		this.adListenerSetProvider =
				MemoizedProvider.wrap(
						CollectorComponentListenersFactory.create(
								this.adsProvider,
								(Provider) SharedInstanceFactory.create(), this.jsonSourceProvider));
		// These three are not memoized. formatterProvider also reaches pingProvider, and
		// createMediaBridge reads the bridge from activityModule directly.
		this.formatterProvider = WebViewBridgeFactory.create(this.activityModule);
		this.adRequestProvider = RequestParamsCacheFactory.create(this.formatterProvider);
		this.adListenerProvider2 = CacheComponentListenerFactory.create(this.eventBus, this.adRequestProvider);
		// The two builder counts equal the number of addProvider and addSetProvider calls that
		// follow: here 2 single providers and 3 sets. Every later builder keeps this rule, so
		// adding or removing a contributor means updating the matching count.
		ProviderSetBuilder builder = ProviderSetFactory.builder(2, 3);
		builder.addSetProvider(AdServiceComponent.getFactoryOpenListenersProvider(parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubOpenListenersProvider(parentComponent));
		builder.addProvider(this.adListenersProvider);
		builder.addSetProvider(this.adListenerSetProvider);
		builder.addProvider(this.adListenerProvider2);
		// The merged Component listener set combines the parent's two sets with this component's
		// three contributors. It backs signalsProvider, which getEventSource, permissionProvider,
		// reporterProvider and createMediaBridge all use.
		this.listenerSetProvider = builder.build();
		this.signalsProvider = MemoizedProvider.wrap(ActivityListenerSetFactory.create(this.listenerSetProvider));
		// One ConfigState is passed to five Config listener factories (rewarded, impression,
		// banner, metadata, panel), each paired with callbackOptions. createMediaBridge also reads
		// it.
		this.configProvider = MemoizedProvider.wrap(ConfigStateFactory.create());
		this.adProvider =
				MemoizedProvider.wrap(ConfigRewardedListenerFactory.create(this.configProvider, AdsDependencyGraph.callbackOptions(parentComponent.appModule)));
		// Built from contextModule and not memoized. createMediaBridge calls
		// AdRequestParamsFactory.provide(contextModule) itself instead of using this field.
		this.clockProvider = AdRequestParamsFactory.create(this.contextModule);
		this.viewProvider = AdViewFactory.create(this.activityModule);
		// Takes ten inputs. Five listener factories then adapt it to rewarded, impression,
		// metadata, ping and panel listeners.
		this.adSourceProvider =
				MemoizedProvider.wrap(
						AdSourceFactory.create(
								AdServiceComponent.getServiceConfigProvider(this.parentComponent),
								(Provider) SharedInstanceFactory.create(),
								AdsDependencyGraph.eventOptions(this.parentComponent.appModule),
								this.clockProvider,
								this.settingsProvider,
								AdServiceComponent.getAdMetadataEmitterProvider(this.parentComponent),
								this.viewProvider,
								AdsDependencyGraph.reportingOptions(this.parentComponent.appModule),
								AdServiceComponent.getViewCacheProvider(this.parentComponent),
								AdsDependencyGraph.adSourceSettings(this.parentComponent.appModule)));
		this.adProvider2 = AdSourceRewardedListenerFactory.create(this.adSourceProvider, (Provider) SharedInstanceFactory.create());
		// The view holder feeds three listeners: renderer impressions, the PlayerListener in
		// overlayProvider and the ActionListener in actionProvider.
		this.viewHolderProvider =
				MemoizedProvider.wrap(
						AdViewHolderFactory.create(
								AdServiceComponent.getServiceConfigProvider(this.parentComponent),
								AdsDependencyGraph.viewHolderSettings(this.parentComponent.appModule),
								AdsDependencyGraph.viewHolderOptions(this.parentComponent.appModule),
								this.clockProvider,
								this.settingsProvider));
		this.rendererProvider =
				MemoizedProvider.wrap(ViewHolderImpressionListenerFactory.create(this.viewHolderProvider, (Provider) SharedInstanceFactory.create()));
		this.rendererProvider2 =
				MemoizedProvider.wrap(ConfigImpressionListenerFactory.create(this.configProvider, AdsDependencyGraph.callbackOptions(parentComponent.appModule)));
		this.bannerProvider = MemoizedProvider.wrap(ConfigBannerListenerFactory.create(this.configProvider, AdsDependencyGraph.callbackOptions(parentComponent.appModule)));
		// The builder variable is reused. Each earlier build() result is already stored in a
		// field, so replacing the builder loses nothing. Here the counts are 1 and 1: the parent's
		// set plus bannerProvider.
		builder = ProviderSetFactory.builder(1, 1);
		builder.addSetProvider(AdServiceComponent.getHubCloseListenersProvider(this.parentComponent));
		builder.addProvider(this.bannerProvider);
		this.bannerSetProvider = builder.build();
		this.bannerSourceProvider =
				MemoizedProvider.wrap(BannerEventNotifierFactory.create(this.bannerSetProvider, this.settingsProvider));
		// Adapts the banner notifier into an ImpressionListener, so the banner path also
		// contributes to the impression set below.
		this.bannerProvider2 =
				BannerImpressionListenerFactory.create(
						this.bannerSourceProvider,
						(Provider) SharedInstanceFactory.create());
		this.bannerProvider3 = AdSourceImpressionListenerFactory.create(this.adSourceProvider, (Provider) SharedInstanceFactory.create());
		this.bannerSetProvider2 =
				MemoizedProvider.wrap(CollectorImpressionListenersFactory.create(this.adsProvider, (Provider) SharedInstanceFactory.create(), this.jsonSourceProvider));
		// Six single providers and three sets. Two of the singles and two of the sets come from
		// the parent.
		builder = ProviderSetFactory.builder(6, 3);
		builder.addProvider(AdServiceComponent.getAdUnitImpressionListenerProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getConsentImpressionListenerProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getFactoryImpressionListenersProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubImpressionListenersProvider(this.parentComponent));
		builder.addProvider(this.rendererProvider);
		builder.addProvider(this.rendererProvider2);
		builder.addProvider(this.bannerProvider2);
		builder.addProvider(this.bannerProvider3);
		builder.addSetProvider(this.bannerSetProvider2);
		this.listenerSetProvider2 = builder.build();
		// The chain runs impression set, then eventProvider, then eventSourceProvider.
		// eventSourceProvider in turn feeds the rewarded, player and panel listener sets and the
		// event handler in createMediaBridge.
		this.eventProvider = MemoizedProvider.wrap(AdImpressionNotifierFactory.create(this.listenerSetProvider2));
		this.eventSourceProvider =
				MemoizedProvider.wrap(
						EventSourceFactory.create(
								this.eventProvider,
								this.settingsProvider,
								AdsDependencyGraph.eventOptions(parentComponent.appModule),
								(Provider) SharedInstanceFactory.create()));
		// Not memoized, and takes activityModule along with the event source.
		this.eventSetProvider = EventRewardedListenersFactory.create(this.activityModule, this.eventSourceProvider);
		// lifecycleProvider and layoutProvider feed only linkProvider. linkProvider feeds
		// rewardedListenerProvider and the link handler in createMediaBridge.
		this.lifecycleProvider =
				LifecycleHandleFactory.create(
						this.activityModule,
						AdServiceComponent.getServiceConfigProvider(this.parentComponent),
						AdServiceComponent.getSessionContextProvider(this.parentComponent));
		this.layoutProvider = LayoutViewFactory.create(this.activityModule);
		this.linkProvider =
				MemoizedProvider.wrap(
						LinkHandlerFactory.create(
								this.lifecycleProvider,
								AdServiceComponent.getServiceConfigProvider(this.parentComponent),
								AdsDependencyGraph.linkOptions(this.parentComponent.appModule),
								this.layoutProvider,
								ViewOptionsFactory.create()));
		this.rewardedListenerProvider =
				LinkRewardedListenerFactory.create(
						this.activityModule,
						this.linkProvider,
						(Provider) SharedInstanceFactory.create());
		// Five single providers and three sets make up the RewardedAdListener set behind
		// displayProvider. displayProvider in turn feeds clientProvider, reporterProvider and the
		// two notifier bundles.
		builder = ProviderSetFactory.builder(5, 3);
		builder.addProvider(AdServiceComponent.getAdUnitClickListenerProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getFactoryClickListenersProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubClickListenersProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getClickCounterListenerProvider(this.parentComponent));
		builder.addProvider(this.adProvider);
		builder.addProvider(this.adProvider2);
		builder.addSetProvider(this.eventSetProvider);
		builder.addProvider(this.rewardedListenerProvider);
		this.linkSetProvider = builder.build();
		this.displayProvider = MemoizedProvider.wrap(OverlayControllerFactory.create(this.linkSetProvider));
		this.metaProvider = MemoizedProvider.wrap(ConfigMetadataListenerFactory.create(this.configProvider, AdsDependencyGraph.callbackOptions(parentComponent.appModule)));
		this.metaProvider2 =
				AdSourceMetadataListenerFactory.create(this.adSourceProvider, (Provider) SharedInstanceFactory.create());
		// Four single providers and two sets, of which the parent contributes two of each.
		builder = ProviderSetFactory.builder(4, 2);
		builder.addProvider(AdServiceComponent.getAdUnitReportListenerProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getConsentReportListenerProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getFactoryReportListenersProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubReportListenersProvider(this.parentComponent));
		builder.addProvider(this.metaProvider);
		builder.addProvider(this.metaProvider2);
		this.metaSetProvider = builder.build();
		this.loaderProvider = MemoizedProvider.wrap(MetadataNotifierFactory.create(this.metaSetProvider));
		// Receives the same parent AdMetadataEmitter provider that adSourceProvider received.
		this.trackerProvider =
				MemoizedProvider.wrap(StatusTrackerFactory.create(this.settingsProvider, AdServiceComponent.getAdMetadataEmitterProvider(this.parentComponent)));
		this.trackerProvider2 =
				TrackerStatusListenerFactory.create(this.trackerProvider, (Provider) SharedInstanceFactory.create());
		// Counts 1 and 1: the parent's set and trackerProvider2.
		builder = ProviderSetFactory.builder(1, 1);
		builder.addSetProvider(AdServiceComponent.getHubFailureListenersProvider(this.parentComponent));
		builder.addProvider(this.trackerProvider2);
		this.trackerSetProvider = builder.build();
		this.statusProvider = MemoizedProvider.wrap(StatusNotifierFactory.create(this.trackerSetProvider));
		// Shares sessionTracker and settingsSource with adListenersProvider, so both listeners
		// receive the same objects.
		this.viewabilityProvider = MemoizedProvider.wrap(SessionPingListenerFactory.create(this.sessionTracker, this.settingsSource));
		this.viewabilityProvider2 =
				AdSourcePingListenerFactory.create(
						this.adSourceProvider, (Provider) SharedInstanceFactory.create());
		// One PingSender provider is adapted twice: into a PingListener by pingProvider2 and into
		// a zzo listener by listenerProvider3.
		this.pingProvider =
				MemoizedProvider.wrap(
						PingSenderFactory.create(
								AdServiceComponent.getServiceConfigProvider(this.parentComponent),
								this.formatterProvider,
								this.settingsProvider,
								AdsDependencyGraph.requestSettings(this.parentComponent.appModule),
								ViewOptionsFactory.create()));
		this.pingProvider2 =
				PingSenderListenerFactory.create(this.activityModule, this.pingProvider);
		this.pingProvider3 =
				ContextPingListenerFactory.create(
						this.activityModule,
						AdServiceComponent.getApplicationContextProvider(this.parentComponent),
						AdsDependencyGraph.requestSettings(this.parentComponent.appModule),
						this.settingsProvider,
						AdServiceComponent.getSessionContextProvider(this.parentComponent));
		// Eight single providers and three sets. Of the singles, five come from the parent and
		// three sets do too, while the four PingListeners built above supply the rest.
		builder = ProviderSetFactory.builder(8, 3);
		builder.addProvider(AdServiceComponent.getAdUnitLoadedListenerProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getConsentLoadedListenerProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getCollectorLoadedListenerProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getFactoryLoadedListenersProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubLoadedListenersProvider(this.parentComponent));
		builder.addSetProvider(AdServiceComponent.getHubExtraLoadedListenersProvider(this.parentComponent));
		builder.addProvider(AdServiceComponent.getRenderTrackerLoadedListenerProvider(this.parentComponent));
		builder.addProvider(this.viewabilityProvider);
		builder.addProvider(this.viewabilityProvider2);
		builder.addProvider(this.pingProvider2);
		builder.addProvider(this.pingProvider3);
		this.pingSetProvider = builder.build();
		this.pingSourceProvider = MemoizedProvider.wrap(PingNotifierFactory.create(this.pingSetProvider));
		// Built from displayProvider. It is used by listenerProvider and passed directly into
		// createMediaBridge.
		this.clientProvider = MemoizedProvider.wrap(OverlayClientFactory.create(this.displayProvider));
		this.listenerProvider =
				SessionOverlayListenerFactory.create(
						this.sessionTracker,
						this.clientProvider);
		this.listenerProvider2 =
				MemoizedProvider.wrap(CollectorOverlayListenersFactory.create(this.adsProvider, (Provider) SharedInstanceFactory.create(), this.jsonSourceProvider));
		this.listenerProvider3 =
				PingOverlayListenerFactory.create(this.activityModule, this.pingProvider);
		// Two singles (listenerProvider, listenerProvider3) and two sets (the parent's set and
		// listenerProvider2).
		builder = ProviderSetFactory.builder(2, 2);
		builder.addSetProvider(AdServiceComponent.getOverlayListenersProvider(this.parentComponent));
		builder.addProvider(this.listenerProvider);
		builder.addSetProvider(this.listenerProvider2);
		builder.addProvider(this.listenerProvider3);
		this.listenerSetProvider3 = builder.build();
		this.statsProvider = MemoizedProvider.wrap(StatsNotifierFactory.create(this.listenerSetProvider3));
		// With counts 0 and 1, the merged set holds only the parent's video lifecycle listeners.
		builder = ProviderSetFactory.builder(0, 1);
		builder.addSetProvider(AdServiceComponent.getVideoLifecycleListenersProvider(this.parentComponent));
		this.callbackSetProvider = builder.build();
		this.mediaProvider = MemoizedProvider.wrap(VideoCallbackNotifierFactory.create(this.callbackSetProvider));
		this.overlayProvider =
				MemoizedProvider.wrap(ViewHolderPlayerListenerFactory.create(this.viewHolderProvider, (Provider) SharedInstanceFactory.create()));
		this.overlaySetProvider =
				EventPlayerListenersFactory.create(this.activityModule, this.eventSourceProvider);
		// One single (overlayProvider) and one set (overlaySetProvider, built from the event
		// source).
		builder = ProviderSetFactory.builder(1, 1);
		builder.addProvider(this.overlayProvider);
		builder.addSetProvider(this.overlaySetProvider);
		this.overlaySetProvider2 = builder.build();
		this.playerProvider = MemoizedProvider.wrap(PlayerNotifierFactory.create(this.overlaySetProvider2));
		this.panelProvider = MemoizedProvider.wrap(ConfigPanelListenerFactory.create(this.configProvider, AdsDependencyGraph.callbackOptions(parentComponent.appModule)));
		this.panelProvider2 = AdSourcePanelListenerFactory.create(this.adSourceProvider, (Provider) SharedInstanceFactory.create());
		this.panelSetProvider =
				EventPanelListenersFactory.create(this.activityModule, this.eventSourceProvider);
		// Two singles (panelProvider, panelProvider2) and two sets (the parent's swipe set and
		// panelSetProvider).
		builder = ProviderSetFactory.builder(2, 2);
		builder.addSetProvider(AdServiceComponent.getSwipeListenersProvider(this.parentComponent));
		builder.addProvider(this.panelProvider);
		builder.addProvider(this.panelProvider2);
		builder.addSetProvider(this.panelSetProvider);
		this.panelSetProvider2 = builder.build();
		// Unlike the other notifiers this one is not memoized, and its only consumer is
		// webProvider.
		this.panelSourceProvider = PanelNotifierFactory.create(this.panelSetProvider2);
		this.actionProvider =
				MemoizedProvider.wrap(ViewHolderActionListenerFactory.create(this.viewHolderProvider, (Provider) SharedInstanceFactory.create()));
		// Counts 1 and 0: the set holds only actionProvider.
		builder = ProviderSetFactory.builder(1, 0);
		builder.addProvider(this.actionProvider);
		this.actionSetProvider = builder.build();
		// The cast requires builder.build() to return a ProviderSetFactory instance at run time.
		// Otherwise construction fails with ClassCastException.
		this.webProvider =
				MemoizedProvider.wrap(
						WebNotifierFactory.create(
								this.panelSourceProvider,
								(ProviderSetFactory) this.actionSetProvider,
								(Provider) SharedInstanceFactory.create()));
		// permissionProvider is assigned inside the argument list. This sets it before
		// PermissionListenersFactory.create receives it. It wraps signalsProvider.
		this.permissionSetProvider =
				PermissionListenersFactory.create(
						this.permissionProvider =
								MemoizedProvider.wrap(PermissionCheckerFactory.create(this.signalsProvider)));
		// Counts 0 and 1: the set holds only permissionSetProvider.
		builder = ProviderSetFactory.builder(0, 1);
		builder.addSetProvider(this.permissionSetProvider);
		this.permissionSetProvider2 = builder.build();
		this.permissionProvider2 = MemoizedProvider.wrap(PermissionNotifierFactory.create(this.permissionSetProvider2));
		// Combines the overlay stats notifier with the permission notifier. getWebPanel returns
		// the result.
		this.gateProvider =
				MemoizedProvider.wrap(WebPanelFactory.create(this.statsProvider, this.permissionProvider2));
		this.receiverSetProvider =
				MemoizedProvider.wrap(CollectorReceiverListenersFactory.create(this.adsProvider, (Provider) SharedInstanceFactory.create(), this.jsonSourceProvider));
		// Counts 0 and 2: the parent's paid listener set and the Collector receiver set.
		builder = ProviderSetFactory.builder(0, 2);
		builder.addSetProvider(AdServiceComponent.getPaidListenersProvider(this.parentComponent));
		builder.addSetProvider(this.receiverSetProvider);
		this.receiverSetProvider2 = builder.build();
		this.sessionProvider =
				MemoizedProvider.wrap(SessionNotifierFactory.create(AdServiceComponent.getApplicationContextProvider(this.parentComponent), this.receiverSetProvider2, this.settingsProvider));
		// cookieProvider takes timerHolder, and storageProvider takes cacheStore plus
		// cookieProvider. Both also go to reporterProvider.
		this.cookieProvider =
				MemoizedProvider.wrap(CookieStoreFactory.create(this.timerHolder, AdServiceComponent.getApplicationContextProvider(this.parentComponent), AdsDependencyGraph.requestSettings(this.parentComponent.appModule), this.settingsProvider, AdsDependencyGraph.cookieOptions(this.parentComponent.appModule)));
		this.storageProvider =
				MemoizedProvider.wrap(
						CacheStorageFactory.create(
								this.cacheStore,
								AdServiceComponent.getApplicationContextProvider(this.parentComponent),
								this.cookieProvider));
		// Not memoized. It is merged with the parent's mute listener set, counts 1 and 1.
		this.fetcherProvider = FetchListenerFactory.create(this.activityModule, AdsDependencyGraph.callbackOptions(parentComponent.appModule));
		builder = ProviderSetFactory.builder(1, 1);
		builder.addSetProvider(AdServiceComponent.getMuteListenersProvider(this.parentComponent));
		builder.addProvider(this.fetcherProvider);
		this.fetcherSetProvider = builder.build();
		this.schedulerProvider = MemoizedProvider.wrap(FetchNotifierFactory.create(this.fetcherSetProvider));
		this.reporterProvider =
				MemoizedProvider.wrap(
						AdReporterFactory.create(
								this.loaderProvider,
								this.displayProvider,
								AdServiceComponent.getLoadReporterProvider(this.parentComponent),
								this.statsProvider,
								AdServiceComponent.getAppEventEmitterProvider(this.parentComponent),
								AdsDependencyGraph.callbackOptions(this.parentComponent.appModule),
								this.sessionProvider,
								this.adsProvider,
								this.storageProvider,
								this.signalsProvider,
								this.cookieProvider,
								AdsDependencyGraph.reportingOptions(this.parentComponent.appModule),
								this.schedulerProvider));
	}

	/**
	 * The token is not used. All wiring happens in the three-argument constructor.
	 */
	public AdsComponent(
			AdServiceComponent adsComponent,
			AdContextModule contextModule,
			ActivityModule activityModule,
			ConstructionToken token) {
		this(adsComponent, contextModule, activityModule);
	}

	/**
	 * Each single-value getter below returns provider.get() from one field and keeps nothing here.
	 */
	@Override
	public final ActivityListenerSet getEventSource() {
		return signalsProvider.get();
	}

	@Override
	public final OverlayController getTaskRunner() {
		return displayProvider.get();
	}

	@Override
	public final MetadataNotifier getAdFormatter() {
		return loaderProvider.get();
	}

	@Override
	public final AdImpressionNotifier getEventSink() {
		return eventProvider.get();
	}

	@Override
	public final StatusNotifier getSettings() {
		return statusProvider.get();
	}

	/**
	 * Builds a new NotifierBundle on every call. The app event emitter is read from the parent
	 * rather than from a field.
	 */
	@Override
	public final NotifierBundle getBannerBuilder() {
		return new NotifierBundle(
				loaderProvider.get(),
				eventProvider.get(), displayProvider.get(), pingSourceProvider.get(),
				AdServiceComponent.getAppEventEmitterProvider(parentComponent).get(), statsProvider.get(), mediaProvider.get(),
				playerProvider.get(), webProvider.get());
	}

	/**
	 * Takes the same nine values, in the same order, as getBannerBuilder, but wraps them in a
	 * NotifierGroup.
	 */
	@Override
	public final NotifierGroup getBannerFactory() {
		return new NotifierGroup(
				loaderProvider.get(),
				eventProvider.get(), displayProvider.get(), pingSourceProvider.get(),
				AdServiceComponent.getAppEventEmitterProvider(parentComponent).get(), statsProvider.get(), mediaProvider.get(),
				playerProvider.get(), webProvider.get());
	}

	@Override
	public final AdReporter getRenderer() {
		return reporterProvider.get();
	}

	/**
	 * Assembles a new MediaBridge on every call. Its state reads contextModule through the
	 * factories' static provide methods, so AdConfigFactory.provide runs twice: once for the state
	 * and once inside AdConfigTag.
	 */
	@Override
	public final MediaBridge createMediaBridge() {
		MediaBridgeState state =
				new MediaBridgeState(
						AdRequestParamsFactory.provide(contextModule),
						AdConfigFactory.provide(contextModule),
						signalsProvider.get(),
						pingSourceProvider.get(),
						AdServiceComponent.getEventHub(parentComponent).configuration(),
						new AdConfigTag(AdConfigFactory.provide(contextModule), ConfigNameFactory.provide(contextModule)),
						configProvider.get());
		// The application context provider is raw, so its value is cast to Context here.
		Context context = (Context) AdServiceComponent.getApplicationContextProvider(parentComponent).get();
		WebViewBridge bridge = activityModule.webViewBridge();
		// The capacity of 2 matches the two handlers added: one built over the event source and
		// one over the link handler.
		FrozenSetBuilder handlers = FrozenSet.builderWithCapacity(2);
		handlers.addElement(EventHandlerFactory.create(activityModule, eventSourceProvider.get()));
		handlers.add(LinkHandlerElementFactory.create(activityModule, linkProvider.get()));
		// The bridge, the client and the web notifier are the same objects the getters return, so
		// events through the bridge reach the listener sets built above.
		return MediaBridgeFactory.create(
				state,
				context,
				bridge,
				new HandlerSet(handlers.build()),
				ActivityElementFactory.create(activityModule),
				clientProvider.get(),
				AdsDependencyGraph.mediaOptions(parentComponent.appModule).get(),
				webProvider.get());
	}

	/**
	 * Returns the notifier built over the zzo listener set, which gateProvider also wraps.
	 */
	@Override
	public final StatsNotifier getStats() {
		return statsProvider.get();
	}

	/**
	 * Returns the WebPanel that combines the stats and permission notifiers.
	 */
	@Override
	public final WebPanel getWebPanel() {
		return gateProvider.get();
	}
}
