/*
 * Handles binder calls for the callback interface named in the constructor: only code 1 is served,
 * by calling onPresentationEvent and writing an exception-free reply; any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppOpenPresentationCallbackStub extends BinderStub implements AppOpenPresentationCallback {
  public AppOpenPresentationCallbackStub() {
    super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }

    onPresentationEvent();
    out.writeNoException();
    return true;
  }
}
