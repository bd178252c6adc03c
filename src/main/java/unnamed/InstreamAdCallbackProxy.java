/*
 * Sends instream ad callback events over a binder, tagged with the IInstreamAdCallback interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstreamAdCallbackProxy extends bi3 implements gf0 {
    public InstreamAdCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void a2(int code) throws RemoteException {
        Parcel data = I0();
        data.writeInt(code);
        Z0(2, data);
    }

    @Override
    public final void f5() throws RemoteException {
        Z0(1, I0());
    }
}
