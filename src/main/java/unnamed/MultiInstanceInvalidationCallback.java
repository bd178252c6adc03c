package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * An interface that receives invalidation within and across processes.
 */
public interface MultiInstanceInvalidationCallback extends IInterface {
	/**
	 * Called when a list of tables has been invalidated in another process.
	 *
	 * @param tables A set of invalidated tables.
	 */
	void onInvalidation(String tables[]) throws RemoteException;

	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class MultiInstanceInvalidationCallbackStub extends Binder
		implements MultiInstanceInvalidationCallback {
		/**
		 * Both sides must use this exact token: the proxy writes it and onTransact enforces it, so
		 * a mismatch rejects every call.
		 */
		private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

		static final int TRANSACTION_onInvalidation = IBinder.FIRST_CALL_TRANSACTION;

		/**
		 * Construct the stub and attach it to the interface.
		 */
		public MultiInstanceInvalidationCallbackStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an {@link MultiInstanceInvalidationCallback}
		 * interface, generating a proxy if needed.
		 */
		public static MultiInstanceInvalidationCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// In the same process the stub itself is returned and calls skip IPC; otherwise they
			// go through a proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof MultiInstanceInvalidationCallback) {
				return (MultiInstanceInvalidationCallback) iin;
			}
			return new MultiInstanceInvalidationCallbackProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				// The call is one-way, so nothing is written to reply.
				case TRANSACTION_onInvalidation:
					data.enforceInterface(DESCRIPTOR);
					this.onInvalidation(data.createStringArray());
					return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static class MultiInstanceInvalidationCallbackProxy
			implements MultiInstanceInvalidationCallback {
			public IBinder remote;

			public MultiInstanceInvalidationCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void onInvalidation(String[] tables) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStringArray(tables);
					// FLAG_ONEWAY makes transact return without waiting for the remote side, so no
					// reply parcel is needed.
					remote.transact(TRANSACTION_onInvalidation, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					// The parcel is recycled even when transact throws.
					data.recycle();
				}
			}
		}
	}
}
