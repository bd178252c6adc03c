/*
 * Binder interface whose one call takes three u50 values and returns an IBinder, and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OverlayCreator extends IInterface {
    IBinder createOverlay(u50 ad, u50 context,
                          u50 mediaClip) throws RemoteException;
}
