/*
 * Binder interface whose methods pass a remote object handle, names, integer codes, a flag and a
 * byte payload to another process. Any call can fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IBackgroundService extends IInterface {
    void initWithTag(RemoteObjectHandle handle, String name, String tag) throws RemoteException;

    void setCodes(int[] codes) throws RemoteException;

    void setCode(int code) throws RemoteException;

    void commit() throws RemoteException;

    void setFlag(int flag) throws RemoteException;

    void init(RemoteObjectHandle handle, String name) throws RemoteException;

    void setPayload(byte[] payload) throws RemoteException;
}
