// Stand-in: com.google.android.gms.common.api.Status of Play services base (not served here), named by unnamed/GoogleSignInCallbacks.java.
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
