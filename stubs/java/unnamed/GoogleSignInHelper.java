// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn and GoogleSignInClient) under the name the code uses: the SDK is not served here; the sign-in screen is the SignInHubActivity stand-in, the signed-in account is kept until sign-out, and without one a silent sign-in stays pending and an interactive result reports cancelled.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;

public class GoogleSignInHelper {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** The signed-in account, as the SDK stores it on the device; null when signed out. */
    private static GoogleSignInAccount signedIn;

    public static Client getClient(Context context, GoogleSignInOptions options) {
        return new Client(context, options);
    }

    /** Reads the sign-in screen's result; an account in it becomes the signed-in account. */
    public static SignInTask<GoogleSignInAccount> fromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return SignInTask.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        signedIn = GoogleSignInAccount.of(data.getStringExtra("displayName"), data.getStringExtra("email"));
        return SignInTask.forResult(signedIn);
    }

    public static class Client {
        public final Context context;
        public final GoogleSignInOptions options;

        public Client(Context context, GoogleSignInOptions options) {
            this.context = context;
            this.options = options;
        }

        public SignInTask<Void> signOut() {
            signedIn = null;
            return SignInTask.forResult(null);
        }

        /** Opens the sign-in screen, which returns RESULT_OK with the account or RESULT_CANCELED. */
        public Intent getSignInIntent() {
            return new Intent(context, SignInHubActivity.class);
        }

        /** The stored account; with none (never signed in, or signed out) the task stays pending (the SDK would fail it, and the code retries failures without limit). */
        public SignInTask<GoogleSignInAccount> silentSignIn() {
            return signedIn != null ? SignInTask.forResult(signedIn) : SignInTask.pending();
        }
    }
}
