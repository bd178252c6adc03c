/*
 * Binder client for the dynamite loader interface: each method writes its arguments into a request
 * parcel, sends a transaction under a fixed code, reads a single reply value and recycles the
 * reply. Codes 2 to 6 select create-context, module version, load-context, local version and
 * loader version on the remote side, so they and the argument order must match that side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxyBase implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The descriptor handed to the base names the remote interface these transactions address.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final int getLocalModuleVersion(AdEventData wrapper, String str, boolean flag) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, wrapper);
        obtainRequestParcel.writeString(str);
        ParcelHelper.writeBoolean(obtainRequestParcel, flag);
        // Parcels are read positionally, so the wrapper, string and flag must stay in this order.
        Parcel transactForReply = transactForReply(5, obtainRequestParcel);
        int readInt = transactForReply.readInt();
        // Recycling comes after the read because the value is taken from this parcel.
        transactForReply.recycle();
        return readInt;
    }

    @Override
    public final AdEventData loadModuleContext(AdEventData wrapper, String str, int i) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, wrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        Parcel transactForReply = transactForReply(4, obtainRequestParcel);
        // The reply carries a binder, which Stub.asInterface turns into a usable AdEventData.
        AdEventData result = AdEventData.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return result;
    }

    @Override
    public final int getLoaderVersion() throws RemoteException {
        // No arguments, so an empty request goes out under code 6.
        Parcel transactForReply = transactForReply(6, obtainRequestParcel());
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }

    @Override
    public final AdEventData createModuleContext(AdEventData wrapper, String str, int i) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, wrapper);
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeInt(i);
        // Same layout as loadModuleContext but code 2 routes it to a different remote method.
        Parcel transactForReply = transactForReply(2, obtainRequestParcel);
        AdEventData result = AdEventData.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(AdEventData wrapper, String str, boolean flag) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, wrapper);
        obtainRequestParcel.writeString(str);
        ParcelHelper.writeBoolean(obtainRequestParcel, flag);
        Parcel transactForReply = transactForReply(3, obtainRequestParcel);
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }
}
