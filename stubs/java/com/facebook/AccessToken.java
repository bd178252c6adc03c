// Stand-in for the Facebook SDK login token (com.facebook.AccessToken): the SDK is not served here; the login stand-in (unnamed.FacebookLogin) makes one from the account the run sets, and it is the current token until logout.
package com.facebook;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AccessToken {
    /** Lifetime of a new token (Facebook's long-lived tokens last 60 days). */
    private static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static AccessToken currentAccessToken;

    private final String token;
    private final long expires;
    public String userName;
    public String userEmail;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    /** A new token for the account: its text is a name-based UUID of the e-mail. */
    public static AccessToken of(String userName, String userEmail) {
        AccessToken accessToken = new AccessToken("fb-" + UUID.nameUUIDFromBytes(("facebook:" + userEmail).getBytes(StandardCharsets.UTF_8)), System.currentTimeMillis() + LIFETIME_MILLIS);
        accessToken.userName = userName;
        accessToken.userEmail = userEmail;
        return accessToken;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /** The token text. */
    public String r() {
        return token;
    }

    /** True once the token has expired. */
    public boolean v() {
        return System.currentTimeMillis() >= expires;
    }
}
