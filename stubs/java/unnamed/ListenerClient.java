// Stand-in: the client that holds listener registrations of Play services base/location (renamed; not served here), called by unnamed/ListenerOperation.java.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

public interface ListenerClient extends Api.AnyClient {
    void addListener(ListenerHolder.ListenerKey<ListenerHost> key, ListenerCallback callback) throws RemoteException;
}
