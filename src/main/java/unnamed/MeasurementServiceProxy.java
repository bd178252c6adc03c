/*
 * Forwards each MeasurementServiceInterface call across a Binder connection to the remote service
 * named by the descriptor given to RemoteProxyBase. Every method takes a request Parcel from
 * obtainRequest and writes its arguments in a fixed order. It then sends them under an integer
 * transaction code. Void methods use transact, while the others use transactForReply, read the
 * result from the reply Parcel and recycle it before returning. A Parcel carries no field names,
 * so the argument order and codes here must match what the service reads. Any RemoteException from
 * the call propagates to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy
        extends RemoteProxyBase
        implements MeasurementServiceInterface {

    /**
     * The descriptor identifies the remote interface that the request Parcels are addressed to.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void registerApp(zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        // A single argument is written, so the service reads exactly one value for this code.
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(6, data);
    }

    @Override
    public final void logEventBundle(Bundle bundle, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(19, data);
    }

    @Override
    public final List<zzkw> getUserProperties(String origin, String name, boolean includeInternal, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        data.writeString(origin);
        data.writeString(name);
        // The boolean sits between the strings and the parcelable, and it must be written in that
        // position to match the service's read order.
        ParcelUtils.writeBoolean(data, includeInternal);
        ParcelUtils.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(14, data);
        // createTypedArrayList builds each element with zzkw.CREATOR. The list is fully built
        // before the reply is recycled, so it does not depend on the Parcel afterwards.
        ArrayList<zzkw> result = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List<zzkw> getAllUserProperties(zzn appMetadata, boolean includeInternal)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, appMetadata);
        ParcelUtils.writeBoolean(data, includeInternal);
        // The argument order is the reverse of getUserProperties' tail, with the parcelable first
        // and the boolean second, and it must stay so.
        Parcel reply = transactForReply(7, data);
        ArrayList<zzkw> result = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final byte[] getSerializedEvent(zzar event, String appId)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, event);
        data.writeString(appId);
        Parcel reply = transactForReply(9, data);
        // Parcel.createByteArray returns null when the service wrote a null array, so callers can
        // receive null here.
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override
    public final void deleteAllData(zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(4, data);
    }

    @Override
    public final void logEvent(zzar event, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, event);
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(1, data);
    }

    @Override
    public final void recordActivity(long timestamp, String name, String origin, String appId)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        transact(10, data);
    }

    @Override
    public final void setUserProperty(zzkw property, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, property);
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(2, data);
    }

    @Override
    public final void clearAll(zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(18, data);
    }

    @Override
    public final List<zzw> getConditionalUserProperties(String appId, String origin, String name)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = transactForReply(17, data);
        // Elements are rebuilt through zzw.CREATOR, not zzkw.CREATOR, because this call returns a
        // different element type.
        ArrayList<zzw> result = reply.createTypedArrayList(zzw.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List<zzw> getConditionalUserPropertiesForApp(String origin, String name, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        data.writeString(origin);
        data.writeString(name);
        ParcelUtils.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(16, data);
        ArrayList<zzw> result = reply.createTypedArrayList(zzw.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setConditionalUserProperty(zzw conditionalProperty)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, conditionalProperty);
        transact(13, data);
    }

    @Override
    public final String getAppInstanceId(zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(11, data);
        // readString returns null if the service wrote a null string.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void clearConditionalUserProperty(zzw conditionalProperty, zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, conditionalProperty);
        ParcelUtils.writeParcelable(data, appMetadata);
        transact(12, data);
    }

    @Override
    public final List<zzkw> getUserPropertiesByOrigin(String appId, String origin, String name, boolean includeInternal)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(name);
        ParcelUtils.writeBoolean(data, includeInternal);
        // Four arguments are written, three strings and then the boolean, and no parcelable is
        // sent.
        Parcel reply = transactForReply(15, data);
        ArrayList<zzkw> result = reply.createTypedArrayList(zzkw.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEventWithOrigin(zzar event, String appId, String origin)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, event);
        data.writeString(appId);
        data.writeString(origin);
        transact(5, data);
    }

    @Override
    public final void endSession(zzn appMetadata)
            throws RemoteException {
        Parcel data = super.obtainRequest();
        ParcelUtils.writeParcelable(data, appMetadata);
        // Like the other void calls, this reads no reply.
        transact(20, data);
    }
}
