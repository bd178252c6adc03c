// Stand-in for the Facebook SDK LoginManager (com.facebook.login.LoginManager) under the name the code uses: the SDK is not served here; logging out drops the current token.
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

    /** No Facebook app or session is reachable, so the login reports cancelled. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
