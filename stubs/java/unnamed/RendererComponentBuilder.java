// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public interface RendererComponentBuilder extends BaseComponentBuilder {
    RendererComponentBuilder setRequestInfo(RequestInfoModule requestInfo);
    Object buildComponent();
    BaseComponentBuilder setAdRequest(AdRequestParams adRequest);
    BaseComponentBuilder setAdType(AdTypeInfo adType);
    BaseAdRenderer build();
    RendererComponentBuilder setAdsModule(AdsModule adsModule);
    RendererComponentBuilder setAppModule(AppModule appModule);
    BaseComponentBuilder setSessionInfo(SessionInfo sessionInfo);
}
