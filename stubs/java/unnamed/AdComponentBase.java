// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdComponentBase {
    public ClickEmitter clickEmitter() { return null; }
    public LoadEmitter loadEmitter() { return null; }
    public AdTapEmitter adTapEmitter() { return null; }
    public ImpressionEmitter impressionEmitter() { return null; }
    public AppEventEmitter appEventEmitter() { return null; }
    public PrimaryEventBundle primaryEventBundle() { return null; }
    public SecondaryEventBundle secondaryEventBundle() { return null; }
    public PageLoader pageLoader() { return null; }
    public OverlayEmitter overlayEmitter() { return null; }
    public AdPresenter adPresenter() { return null; }
    public AdLoadTask adLoadTask() { return null; }
    public VideoEventEmitter videoEventEmitter() { return null; }
    public AdBridge adBridge() { return null; }
    public FullEventBundle fullEventBundle() { return null; }
}
