// Stand-in for Google Play services' phone number hint picker (Credentials hint request): Play services is not served here; it returns the number the run sets (system property signin.phone, e.g. +919876543210) as a Credential at once, or returns cancelled when none is set, as on a device without a SIM number.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HintPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = System.getProperty("signin.phone", "");
        if (phone.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, new Credential(phone)));
        }
        finish();
    }
}
