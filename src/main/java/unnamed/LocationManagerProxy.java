/*
 * Client-side binder proxy for a remote location manager service. Each call builds a request
 * parcel, writes its single argument with LocationParcels and passes it to performTransaction
 * under a fixed code. None of the calls returns a value to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;

public final class LocationManagerProxy extends LocationBinderProxy implements LocationManagerService {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void setMode(boolean enabled) throws RemoteException {
        Parcel data = createRequestParcel();
        LocationParcels.writeBoolean(data, enabled);
        // The transaction codes select the remote method and must match the numbering the service
        // uses.
        performTransaction(12, data);
    }

    @Override
    public final void sendRequest(zzo request) throws RemoteException {
        Parcel data = createRequestParcel();
        LocationParcels.writeParcelable(data, request);
        performTransaction(75, data);
    }

    @Override
    public final void sendUpdate(zzbf update) throws RemoteException {
        Parcel data = createRequestParcel();
        LocationParcels.writeParcelable(data, update);
        performTransaction(59, data);
    }
}
