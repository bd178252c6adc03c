/*
 * Client-side proxy for the remote interface named in the constructor. Each method writes its
 * arguments into a request parcel in a fixed order and sends it under its own transaction code.
 * Methods with results read the reply parcel and then recycle it, while void methods hand the
 * request parcel to transactVoid. Argument order and codes must match the remote side, or the
 * service reads the wrong values.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OmidServiceProxy extends BinderProxyBase implements OmidService {
  public OmidServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.omid.IOmid");
  }

  @Override
  public final String getVersion() throws RemoteException {
    // The string must be read before the reply is recycled.
    Parcel parcel = transactForReply(6, obtainRequestParcel());
    String result = parcel.readString();
    parcel.recycle();
    return result;
  }

  @Override
  public final boolean initialize(AdEventData adEventData) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    // parcel now holds the reply, and that reply is the parcel recycled below.
    parcel = transactForReply(2, parcel);
    boolean boolResult = ParcelHelper.readBoolean(parcel);
    parcel.recycle();
    return boolResult;
  }

  @Override
  public final void finishSession(AdEventData adEventData) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    transactVoid(7, parcel);
  }

  @Override
  public final void registerView(AdEventData adEventData, AdEventData adEventData2) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    ParcelHelper.writeStrongInterface(parcel, adEventData2);
    transactVoid(5, parcel);
  }

  @Override
  public final void startSession(AdEventData adEventData) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    transactVoid(4, parcel);
  }

  @Override
  public final void addObstruction(AdEventData adEventData, AdEventData adEventData2) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    ParcelHelper.writeStrongInterface(parcel, adEventData2);
    transactVoid(8, parcel);
  }

  @Override
  public final AdEventData createSession(String version, AdEventData adEventData, String referenceData, String impressionOwner, String mediaOwner, String sourceName) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    // The remote side reads these six values in this same order, so reordering them shifts every
    // field.
    parcel.writeString(version);
    ParcelHelper.writeStrongInterface(parcel, adEventData);
    parcel.writeString(referenceData);
    parcel.writeString(impressionOwner);
    parcel.writeString(mediaOwner);
    parcel.writeString(sourceName);
    parcel = transactForReply(9, parcel);
    // The reply carries a binder, which is turned back into an AdEventData interface.
    AdEventData result = AdEventData.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }
}
