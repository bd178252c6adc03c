// Stand-in for the Facebook SDK LoginManager (com.facebook.login.LoginManager) under the name the code uses: the SDK is not served here; a login succeeds with a token for the account the run sets (system properties signin.name / signin.email) and reports cancelled when none is set, as on a device without a Facebook account; logging out drops the current token.
package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;

import java.util.Collection;

public class FacebookLogin {
    private static final FacebookLogin instance = new FacebookLogin();

    public static FacebookLogin getInstance() {
        return instance;
    }

    /** The FacebookCallback<LoginResult> the login reports to. */
    public interface LoginCallback {
        void onSuccess(AccessToken token);

        void onCancel();

        void onError(Exception e);
    }

    private LoginCallback callback;

    public void registerCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /** Logs in as the account the run sets; the new token becomes the current one. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String email = System.getProperty("signin.email", "");
        if (email.isEmpty()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        AccessToken token = AccessToken.of(System.getProperty("signin.name", ""), email);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
