/*
 * Wraps an IBinder and a fixed interface descriptor with helpers around transact. A caller gets a
 * parcel from obtainRequestParcel, which already carries the interface token, writes its
 * arguments, then hands it to one transact helper; every helper recycles that request parcel, so
 * it must not be used again.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderProxyBase(IBinder binderInstance, String str) {
        this.binder = binderInstance;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public final void transactVoid(final int item, Parcel argument) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            binder.transact(item, argument, replyParcel, 0);
            // readException rethrows any exception the remote side wrote into the reply, and the
            // finally block still recycles both parcels.
            replyParcel.readException();
        }
        finally {
            argument.recycle();
            replyParcel.recycle();
        }
    }

    // One-way call; always uses transaction code 2.
    public final void transactOneway(final int flag, Parcel data) throws RemoteException {
        try {
            binder.transact(2, data, null, 1);
        }
        finally {
            data.recycle();
        }
    }

    /**
     * Unlike transactVoid, the reply goes back unrecycled on success, so the caller owns it and
     * must recycle it after reading.
     */
    public final Parcel transactForReply(final int flag, Parcel argument) throws RemoteException {
        Parcel answer = Parcel.obtain();
        try {
            binder.transact(flag, argument, answer, 0);
            answer.readException();
        } catch (RuntimeException exception) {
            answer.recycle();
            throw exception;
        } finally {
            argument.recycle();
        }
        return answer;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
