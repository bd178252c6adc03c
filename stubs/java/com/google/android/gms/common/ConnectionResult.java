// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): the SDK is not served here; carries an error text.
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
