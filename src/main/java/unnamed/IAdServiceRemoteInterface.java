/*
 * Binder interface with two calls of the same shape. Each takes a target wrapper, a name, int
 * flags and an extra wrapper, returns a wrapper, and can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdServiceRemoteInterface extends IInterface {

    RemoteObjectWrapper createAdResponse(RemoteObjectWrapper target, String name,
                                     int flags, RemoteObjectWrapper extra) throws RemoteException;

    RemoteObjectWrapper createRequest(RemoteObjectWrapper target, String name,
                                  int flags, RemoteObjectWrapper extra) throws RemoteException;
}
