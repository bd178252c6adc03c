/*
 * Binder interface that asks a remote process whether an adapter class exists, and creates
 * adapters or adapter wrappers by class name.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDataService extends IInterface {
    MediationAdapter createAdapter(String className) throws RemoteException;

    boolean hasAdapter(String className) throws RemoteException;

    AdapterWrapper createAdapterWrapper(String className) throws RemoteException;
}
