// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.List;

public class AdResponse {
    public void setImages(List p0) {}
    public void setIcon(ImageItem p0) {}
    public void setCover(ImageItem p0) {}
    public void setVideoConfig(VideoConfig p0) {}
    public void setBridge(WebViewBridge p0) {}
    public void setOverlay(WebViewBridge p0) {}
    public void setBridgeView(Object p0) {}
    public void setBridgeExtra(Object p0) {}
    public Object addAsset(Object p0, Object p1) { return null; }
    public Object addExtra(Object p0, Object p1) { return null; }
    public void setExtras(Object p0) {}
    public void setPrice(Object p0) {}
}
