/*
 * A binder interface that reports an outcome as either an integer error code or success.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {

    void onErrorCode(int code) throws RemoteException;

    void onSuccess() throws RemoteException;
}
