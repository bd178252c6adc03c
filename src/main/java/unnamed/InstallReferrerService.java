/*
 * Binder interface with one call that sends a Bundle and receives a Bundle. Stub.asInterface
 * returns the in-process implementation when the binder has one registered under the descriptor.
 * Otherwise it wraps the binder in a Proxy, which writes the argument, performs the remote call
 * and reads the reply Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  abstract class Stub extends BaseStub implements InstallReferrerService {

    public static InstallReferrerService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) {
        return null;
      }
      IInterface iInterface =
          binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if (iInterface instanceof InstallReferrerService) {
        return (InstallReferrerService) iInterface;
      }
      return new Proxy(binder);
    }

    public static class Proxy extends BaseProxy implements InstallReferrerService {

      public Proxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodecs.writeTyped(data, bundle);
        Parcel reply = callRemote(data);
        Bundle bundle1 = ParcelCodecs.readTyped(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read out of it.
        reply.recycle();
        return bundle1;
      }
    }
  }
}
