/*
 * Declares a Binder interface with two remote calls, plus the client side that reaches it.
 * asInterface returns the local implementation when the binder belongs to this process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends it with transact and reads any exception and result from the
 * reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface YouTubeService extends IInterface {
    IBinder getServiceBinder() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    abstract class Stub extends Binder implements YouTubeService {
        /**
         * Returns null for a null binder, the same-process object when queryLocalInterface finds a
         * YouTubeService, and a new Proxy in every other case.
         */
        public static YouTubeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // The descriptor must match the token the Proxy writes, or the service side
                // rejects the call.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.player.internal.IYouTubeService");
                return (YouTubeService) (localInterface != null && localInterface instanceof YouTubeService ? (YouTubeService) localInterface : new Proxy(binder));
            }
        }

        public static final class Proxy implements YouTubeService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder getServiceBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder result;
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // Transaction code 1 must match the code the service dispatches for this call.
                    // Flags 0 make the call synchronous, so the reply is filled in before transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before any result is
                    // read.
                    reply.readException();
                    result = reply.readStrongBinder();
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws, returning them to the Parcel pool.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // The boolean is sent as an int: 1 for true, 0 for false.
                    data.writeInt(enabled ? 1 : 0);
                    // Uses transaction code 3, which must match the service's dispatch. The reply
                    // is read only for an exception, because this call returns nothing.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Returns the wrapped remote binder, so asInterface called on it yields a Proxy again.
             */
            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
