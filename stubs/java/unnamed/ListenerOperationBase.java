// Stand-in: the API-call base (an ApiMethodImpl) of Play services base/location (renamed; not served here), extended by unnamed/ListenerOperation.java.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class ListenerOperationBase {
    public final GoogleApiClient client;

    public ListenerOperationBase(GoogleApiClient client) {
        this.client = client;
    }

    /** Runs the call on the connected client. */
    public abstract void doExecute(Api.AnyClient client) throws RemoteException;
}
