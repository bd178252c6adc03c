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

    /** The account's Facebook user id, derived from its email. */
    public String getUserId() {
        return String.valueOf(Math.abs((long) ("facebook:" + userEmail).hashCode()));
    }

    /** True once the token has expired. */
    public boolean v() {
        return System.currentTimeMillis() >= expires;
    }

    /** The token as JSON, as unnamed/AccessTokenCache.java stores it. */
    public org.json.JSONObject toJSONObject() throws org.json.JSONException {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        jsonObject.put("token", token);
        jsonObject.put("expires_at", expires);
        jsonObject.put("user_name", userName);
        jsonObject.put("user_email", userEmail);
        return jsonObject;
    }

    /** Reads a token written by toJSONObject. */
    public static AccessToken createFromJSONObject(org.json.JSONObject jsonObject) throws org.json.JSONException {
        AccessToken accessToken = new AccessToken(jsonObject.getString("token"), jsonObject.getLong("expires_at"));
        accessToken.userName = jsonObject.optString("user_name", null);
        accessToken.userEmail = jsonObject.optString("user_email", null);
        return accessToken;
    }

    /** Reads a token from the legacy cache bundle (keys of the SDK's LegacyTokenHelper). */
    public static AccessToken createFromLegacyCache(android.os.Bundle bundle) {
        String token = bundle.getString("com.facebook.TokenCachingStrategy.Token");
        if (token == null) {
            return null;
        }
        return new AccessToken(token, bundle.getLong("com.facebook.TokenCachingStrategy.ExpirationDate"));
    }
}
