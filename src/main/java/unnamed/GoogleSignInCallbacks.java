/*
 * Binder interface with three callbacks: a sign-in with its account and status, a sign-out with a
 * status, and a revoke with a status. Each can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInCallbacks extends IInterface {
    public void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException;
    public void onSignOut(Status status) throws RemoteException;
    public void onRevoke(Status status) throws RemoteException;
}
