// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BaseServiceComponent {
    public AdClickEmitter getAdClickEmitter() { return null; }
    public AdOpenEmitter getAdOpenEmitter() { return null; }
    public AdImpressionEmitter getAdImpressionEmitter() { return null; }
    public AdEventEmitter getAdEventEmitter() { return null; }
    public AdFailureEmitter getAdFailureEmitter() { return null; }
    public AdEmitterGroup createAdEmitterGroup() { return null; }
    public NativeEmitterGroup createNativeEmitterGroup() { return null; }
    public NativeAdController getNativeAdController() { return null; }
    public NativeMediaViewFactory createNativeMediaViewFactory() { return null; }
    public NativeVideoEventHandler getNativeVideoEventHandler() { return null; }
    public NativeViewabilityTracker getNativeViewabilityTracker() { return null; }
}
