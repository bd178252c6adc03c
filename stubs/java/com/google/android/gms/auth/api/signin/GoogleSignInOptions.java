// Stand-in for Google Play services sign-in (GoogleSignInOptions): the SDK is not served here; holds the options the code builds.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default sign-in options. */
    public static final GoogleSignInOptions p = new GoogleSignInOptions();

    public String serverClientId;
    public boolean requestEmail;

    public static class Builder {
        private final GoogleSignInOptions options = new GoogleSignInOptions();

        public Builder(GoogleSignInOptions base) {
            options.serverClientId = base.serverClientId;
            options.requestEmail = base.requestEmail;
        }

        /** Requests an id token for the given server client id. */
        public Builder d(String serverClientId) {
            options.serverClientId = serverClientId;
            return this;
        }

        /** Requests the e-mail address. */
        public Builder b() {
            options.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return options;
        }
    }
}
