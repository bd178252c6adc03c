package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for native ad text and interaction reporting. Every call can throw
 * RemoteException.
 */
public interface NativeAdContent extends IInterface
{
    String getTitle() throws RemoteException;

    String getContent() throws RemoteException;

    void recordImpression() throws RemoteException;

    void recordClick() throws RemoteException;

    void onAdEvent(AdEventData eventData) throws RemoteException;
}
