// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn and GoogleSignInClient) under the name the code uses: the SDK is not served here; no Google account is reachable, so a silent sign-in stays pending and an interactive result reports the sign-in as cancelled.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

public class GoogleSignInHelper {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static Client getClient(Context context, GoogleSignInOptions options) {
        return new Client(context, options);
    }

    public static SignInTask<GoogleSignInAccount> fromIntent(Intent data) {
        return SignInTask.forException(new ApiException(SIGN_IN_CANCELLED));
    }

    public static class Client {
        public final Context context;
        public final GoogleSignInOptions options;

        public Client(Context context, GoogleSignInOptions options) {
            this.context = context;
            this.options = options;
        }

        public SignInTask<Void> signOut() {
            return SignInTask.forResult(null);
        }

        /** The account picker; no Google account app is reachable, so the result reports cancelled. */
        public Intent getSignInIntent() {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public SignInTask<GoogleSignInAccount> silentSignIn() {
            return SignInTask.pending();
        }
    }
}
