/*
 * Turns the sign-up API's JSON text into state. Values from its "data" object are written into the
 * shared GameSession and into PreferenceManagerApp. The language preference is applied through the
 * session's main connection context. Values are written one after another, so an exception partway
 * through is logged and stops later writes. Fields set before it stay changed. The callback is
 * only held here, for other code to read.
 */
package unnamed;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONObject;

/**
 * Parses the API response JSON obtained from the sign up call.
 */

public class SignUpResponseParser {

    public final String TAG = SignUpResponseParser.class.getSimpleName();
    public JSONObject response;

    public GameSession session;
    public SignUpCallback callback;

    public SignUpResponseParser(GameSession session) {
        this.session = session;
    }

    public JSONObject getResponse() {
        return response;
    }

    public SignUpCallback getCallback() {
        return callback;
    }

    public void setCallback(SignUpCallback callback) {
        this.callback = callback;
    }

    /**
     * Store sign up data in object
     *
     * @param jsonResponse response of sign up api call
     */
    public void setSignUpData(String jsonResponse) {
        try {
            // A null input clears the stored response and returns at once, leaving the session and
            // preferences untouched.
            if (null == jsonResponse) {
                response = null;
                return;
            }
            response = new JSONObject(jsonResponse);
            try {
                response = new JSONObject(jsonResponse);
                PreferenceManagerApp.setUid(response.getJSONObject("data")
                        .getString(""));
                PreferenceManagerApp.setUserName(response.getJSONObject("data")
                        .getString(""));
                session.profilePicture = response.getJSONObject("data")
                        .getString("pp");
                session.userName = response.getJSONObject("data")
                        .getString("");
                session.accessToken = response.getJSONObject("data")
                        .getString("accessToken");
                // Validity is parsed as a whole number and added to the current millisecond clock.
                // At 1,000,000 with validity "60000", the expiry is 1,060,000. A non-numeric value
                // throws here, and the inner catch then skips every later step.
                session.accessTokenExpiry = System.currentTimeMillis() + Long.parseLong(response.getJSONObject("data")
                        .getString("validity"));


                if (response.getJSONObject("data")
                        .has("signupPhoneNumber")) {
                    session.signupPhoneNumber = response.getJSONObject("data")
                            .getString("signupPhoneNumber");
                    // With org.json, getString on a JSON null yields the text "null". That case is
                    // kept in the session but not written to preferences, and the refresh token
                    // below is handled the same way.
                    if (!session.signupPhoneNumber.equals("null")) {
                        PreferenceManagerApp.setSignupPhoneNumber(session.signupPhoneNumber);
                    }
                }
                if (response.getJSONObject("data")
                        .has("refreshToken")) {
                    session.refreshToken = response.getJSONObject("data")
                            .getString("refreshToken");
                    if (!session.refreshToken.equals("null")) {
                        PreferenceManagerApp.setRefreshToken(session.refreshToken);
                    }
                }
                PreferenceManagerApp.setLastAccessToken(session.accessToken);
                // The token values are masked in these log lines. Only the expiry and phone number
                // are written out.
                AppLogger2.debug(TAG, "setSignUpData: access token <hidden>");
                AppLogger2.debug(TAG, "setSignUpData: access token validity - " + session.accessTokenExpiry);
                AppLogger2.debug(TAG, "setSignUpData: signup number " + session.signupPhoneNumber);
                AppLogger2.debug(TAG, "setSignUpData: refresh token  <hidden>");
                PreferenceManagerApp.setFid(response.getJSONObject("data")
                        .getString(""));

                // The language is applied only when a main connection with a context exists and
                // the key is present. Otherwise it is silently skipped.
                if (session.mainConnection != null && session.mainConnection.context != null) {
                    if ((response.getJSONObject("data")
                            .has("languagePreference"))) {
                        LocaleUtils.setLanguage(session.mainConnection.context, response.getJSONObject("data")
                                .getString("languagePreference"));
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
