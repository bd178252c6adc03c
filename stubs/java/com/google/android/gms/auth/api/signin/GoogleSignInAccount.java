// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the SDK is not served here; a plain account holder so the code runs.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public String idToken;
    public String email;

    public GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    /** Parcel form (versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expiration, obfuscatedId, scopes, givenName, familyName), read by unnamed/GoogleSignInAccountCreator.java. */
    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, android.net.Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier, java.util.List scopes, String givenName, String familyName) {
        this(idToken, email);
    }

    /** The e-mail address. */
    public String I() {
        return email;
    }

    /** The id token sent to the server. */
    public String a0() {
        return idToken;
    }
}
