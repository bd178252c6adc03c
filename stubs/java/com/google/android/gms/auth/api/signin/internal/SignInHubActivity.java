// Stand-in for Google Play services' sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity): the SDK is not served here; it picks the account the run sets (system properties signin.name / signin.email) and returns it at once, or returns cancelled when none is set, as on a device without a Google account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.email", "");
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("email", email);
            result.putExtra("displayName", System.getProperty("signin.name", ""));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
