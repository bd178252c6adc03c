// Stand-in: obfuscated ISignInService of Play services auth (not served here), implemented by unnamed/SignInServiceProxy.java.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface h50 {
    void signIn(GoogleSignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;

    void signOut(GoogleSignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;

    void revokeAccess(GoogleSignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;
}
