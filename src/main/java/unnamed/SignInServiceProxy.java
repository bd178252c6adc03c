/*
 * Client-side binder proxy for the ISignInService interface. Each call writes the callbacks and
 * then the GoogleSignInOptions into a parcel from I0() and sends it through Y0 under a fixed code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceProxy extends w14 implements h50 {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override // unnamed.h50
    public final void signIn(GoogleSignInCallbacks callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel data = I0();
        x14.b(data, callbacks);
        x14.c(data, googleSignInOptions);
        // The codes are 101 for signIn, 102 for revokeAccess and 103 for signOut, so they do not
        // follow method order; the write order of the arguments must match what the service reads.
        Y0(101, data);
    }

    @Override // unnamed.h50
    public final void signOut(GoogleSignInCallbacks callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel data = I0();
        x14.b(data, callbacks);
        x14.c(data, googleSignInOptions);
        Y0(103, data);
    }

    @Override // unnamed.h50
    public final void revokeAccess(GoogleSignInCallbacks callbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel data = I0();
        x14.b(data, callbacks);
        x14.c(data, googleSignInOptions);
        Y0(102, data);
    }
}
