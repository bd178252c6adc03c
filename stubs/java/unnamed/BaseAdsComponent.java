// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BaseAdsComponent {
    public ActivityListenerSet getEventSource() { return null; }
    public OverlayController getTaskRunner() { return null; }
    public MetadataNotifier getAdFormatter() { return null; }
    public AdImpressionNotifier getEventSink() { return null; }
    public StatusNotifier getSettings() { return null; }
    public NotifierBundle getBannerBuilder() { return null; }
    public NotifierGroup getBannerFactory() { return null; }
    public AdReporter getRenderer() { return null; }
    public MediaBridge createMediaBridge() { return null; }
    public StatsNotifier getStats() { return null; }
    public WebPanel getWebPanel() { return null; }
}
