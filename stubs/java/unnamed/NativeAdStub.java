// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import java.util.List;
import android.os.Bundle;

public class NativeAdStub {
    public boolean recordImpression(Bundle data) throws RemoteException  { return false; }
    public void reportTouchEvent(Bundle data) throws RemoteException  {}
    public void destroy() throws RemoteException  {}
    public String getHeadline() throws RemoteException  { return null; }
    public String getBody() throws RemoteException  { return null; }
    public AdEventData getAssetWrapper() throws RemoteException  { return null; }
    public Bundle getExtras() throws RemoteException  { return null; }
    public String getMediationAdapterClassName() throws RemoteException  { return null; }
    public AdSizeInfo getVideoController() throws RemoteException  { return null; }
    public NativeAdImage getIcon() throws RemoteException  { return null; }
    public String getCallToAction() throws RemoteException  { return null; }
    public List getImages() throws RemoteException  { return null; }
    public String getStore() throws RemoteException  { return null; }
    public double getStarRating() throws RemoteException  { return 0; }
    public NativeAdAttribution getAttribution() throws RemoteException  { return null; }
    public AdEventData getEngineWrapper() throws RemoteException  { return null; }
    public String getPrice() throws RemoteException  { return null; }
    public void performClick(Bundle data) throws RemoteException  {}
}
