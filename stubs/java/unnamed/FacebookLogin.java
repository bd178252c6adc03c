// Stand-in for the Facebook SDK LoginManager (com.facebook.login.LoginManager) under the name the code uses: the SDK is not served here; logging out drops the current token.
package unnamed;

import com.facebook.AccessToken;

public class FacebookLogin {
    private static final FacebookLogin instance = new FacebookLogin();

    public static FacebookLogin getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
