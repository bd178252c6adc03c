// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;

public class BaseAdCallback {
    public void onViewLoaded(AdEventData eventData) throws RemoteException  {}
    public void onLoadFailed(String reason) throws RemoteException  {}
}
