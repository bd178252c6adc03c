// Stand-in: IGoogleLocationManagerService of Play services base/location (renamed; not served here), implemented by unnamed/LocationManagerProxy.java.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;

public interface LocationManagerService extends IInterface {
    void setMode(boolean enabled) throws RemoteException;

    void sendRequest(zzo request) throws RemoteException;

    void sendUpdate(zzbf update) throws RemoteException;
}
