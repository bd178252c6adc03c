// Stand-in for the Facebook SDK login token (com.facebook.AccessToken): the SDK is not served here; no Facebook session exists, so there is no current token.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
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
