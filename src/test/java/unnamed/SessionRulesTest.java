package unnamed;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sign-in rules the jobs rest on: the socket's query, the stored sign-up reply, the logout reset. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Test
    public void theSignInQueryListsEveryKeyWithATrailingAmpersand() throws Exception {
        ConnectionManager connection = new ConnectionManager(GameSession.getInstance());
        assertEquals("", connection.buildQueryString(""));
        String query = connection.buildQueryString(new JSONObject().put("ult", "guest").put("uid", 7).toString());
        assertTrue(query.startsWith("?"));
        assertTrue(query.contains("ult=guest&"));
        assertTrue(query.contains("uid=7&"));
        assertEquals(query.length(), "?ult=guest&uid=7&".length());
    }

    @Test
    public void theSignUpReplyIsStoredAndANullPhoneIsNot() throws Exception {
        GameSession session = GameSession.getInstance();
        long before = System.currentTimeMillis();
        JSONObject data = new JSONObject().put("", "100042").put("pp", "http://127.0.0.1:3000/a.png")
                .put("accessToken", "token-1").put("validity", "60000").put("refreshToken", "refresh-1")
                .put("signupPhoneNumber", "null");
        session.signUpData.setSignUpData(new JSONObject().put("en", "SP").put("data", data).toString());

        assertEquals("100042", PreferenceManagerApp.getUid());
        assertEquals("token-1", PreferenceManagerApp.getLastAccessToken());
        assertEquals("refresh-1", PreferenceManagerApp.getRefreshToken());
        assertEquals("", PreferenceManagerApp.getSignupPhoneNumber());
        assertTrue(session.accessTokenExpiry >= before + 60000);
    }

    @Test
    public void loggingOutClearsTheStoredLogin() {
        PreferenceManagerApp.setLoginType("guest");
        PreferenceManagerApp.setLoggedIn(true);
        PreferenceManagerApp.setUid("100042");
        PreferenceManagerApp.setRefreshToken("refresh-1");

        GameSession.getInstance().mainConnection.resetUserData();

        assertFalse(PreferenceManagerApp.isLoggedIn());
        assertEquals("", PreferenceManagerApp.getLoginType());
        assertEquals("", PreferenceManagerApp.getUid());
        assertEquals("", PreferenceManagerApp.getRefreshToken());
    }
}
