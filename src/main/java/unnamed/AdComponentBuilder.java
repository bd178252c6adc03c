/*
 * Builder that collects modules and request data through chained setters, then creates an
 * AdServiceComponent under the parent graph. appModule, adsModule and requestInfo are null-checked
 * when set, and build requires all three again. adRequest, sessionInfo and adType may stay null.
 * Each build call creates fresh listener, targeting, event, reporting and signal modules but
 * reuses whatever was set here.
 */
package unnamed;

public final class AdComponentBuilder implements RendererComponentBuilder {
    public AppModule appModule;
    public AdsModule adsModule;
    public SessionInfo sessionInfo;
    public AdTypeInfo adType;
    public RequestInfoModule requestInfo;
    public AdRequestParams adRequest;
    /**
     * Parent graph passed unchanged to every component built; fixed at construction.
     */
    public final AdsDependencyGraph parent;

    public AdComponentBuilder(AdsDependencyGraph parent) {
        this.parent = parent;
    }

    @Override
    public final RendererComponentBuilder setRequestInfo(RequestInfoModule requestInfo) {
        NullChecks.checkNotNull(requestInfo);
        this.requestInfo = requestInfo;
        return this;
    }

    @Override
    public final Object buildComponent() {
        // Delegates to build, so the same required-module checks apply.
        return build();
    }

    @Override
    public final BaseComponentBuilder setAdRequest(AdRequestParams adRequest) {
        this.adRequest = adRequest;
        return this;
    }

    @Override
    public final BaseComponentBuilder setAdType(AdTypeInfo adType) {
        this.adType = adType;
        return this;
    }

    @Override
    public final BaseAdRenderer build() {

        // Throws if any of the three required modules was never set; the optional values are
        // passed on as they are, even when null.
        NullChecks.checkBuilderRequirement(this.appModule, AppModule.class);
        NullChecks.checkBuilderRequirement(this.adsModule, AdsModule.class);
        NullChecks.checkBuilderRequirement(this.requestInfo, RequestInfoModule.class);
        return new AdServiceComponent(this.parent, new ListenerModule(), new TargetingModule(), new EventModule(), new ReportingModule(), this.appModule, this.adsModule, new SignalModule(), this.requestInfo, this.adRequest, this.sessionInfo, this.adType, null);
    }

    @Override
    public final RendererComponentBuilder setAdsModule(AdsModule adsModule) {
        NullChecks.checkNotNull(adsModule);
        this.adsModule = adsModule;
        return this;
    }

    @Override
    public final RendererComponentBuilder setAppModule(AppModule appModule) {
        NullChecks.checkNotNull(appModule);
        this.appModule = appModule;
        return this;
    }

    @Override
    public final BaseComponentBuilder setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }
}
