package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleService extends IInterface {
    /**
     * Binder call that returns a Bundle and can throw RemoteException.
     */
    Bundle handleBundle(Bundle eventData) throws RemoteException;
}
