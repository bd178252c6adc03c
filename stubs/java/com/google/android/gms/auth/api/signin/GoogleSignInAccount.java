// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the SDK is not served here; a plain account holder built from a name and e-mail, whose id token is derived from the e-mail.
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    public String idToken;
    public String email;
    public String displayName;

    public GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    /** Parcel form (versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expiration, obfuscatedId, scopes, givenName, familyName), read by unnamed/GoogleSignInAccountCreator.java. */
    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, android.net.Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier, java.util.List scopes, String givenName, String familyName) {
        this(idToken, email);
        this.displayName = displayName;
    }

    /** The account the sign-in screen picked: its id token is a name-based UUID of the e-mail. */
    public static GoogleSignInAccount of(String displayName, String email) {
        GoogleSignInAccount account = new GoogleSignInAccount("google-" + UUID.nameUUIDFromBytes(("google:" + email).getBytes(StandardCharsets.UTF_8)), email);
        account.displayName = displayName;
        return account;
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
