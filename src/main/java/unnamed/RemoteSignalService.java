/*
 * Declares a Binder IInterface whose calls may throw RemoteException. Each call sends an
 * AdEventData with a string key plus a flag or int, and returns an int or an AdEventData.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSignalService extends IInterface {
   int getVersion() throws RemoteException;

   int sendSignal(AdEventData data, String key, boolean flag) throws RemoteException;

   int sendFlag(AdEventData data, String key, boolean flag) throws RemoteException;

    AdEventData loadBundle(AdEventData data, String key, int value) throws RemoteException;

    AdEventData fetchBundle(AdEventData data, String key, int value) throws RemoteException;
}
