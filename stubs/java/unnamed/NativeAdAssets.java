// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.List;
import android.os.Bundle;

public class NativeAdAssets {
    public String getHeadline() { return null; }
    public String getBody() { return null; }
    public AdEventData getAssetWrapper() { return null; }
    public Bundle getExtras() { return null; }
    public AdSizeInfo getVideoController() { return null; }
    public NativeAdImage getIcon() { return null; }
    public String getCallToAction() { return null; }
    public List getImages() { return null; }
    public String getStore() { return null; }
    public double getStarRating() { return 0; }
    public NativeAdAttribution getAttribution() { return null; }
    public String getPrice() { return null; }
}
