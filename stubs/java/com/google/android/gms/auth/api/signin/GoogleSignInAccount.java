// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the SDK is not served here; a plain account holder so the code runs.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public String idToken;
    public String email;

    public GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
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
