/*
 * Copies three consent values into a Bundle under fixed keys.
 */
package unnamed;

import android.os.Bundle;

public final class ConsentBundleWriter implements SignalWriter {

    public final String consentString;
    public final String fcConsent;
    public final Bundle iabConsentInfo;

    public ConsentBundleWriter(String str, String fcConsent, Bundle iabConsentInfo) {
        this.consentString = str;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }

    @Override
    public final void writeTo(Object obj) {
        // writeTo casts its argument to Bundle, so any other type throws ClassCastException;
        // existing entries under these keys are overwritten, and null fields are stored as null.
        Bundle bundle = (Bundle) obj;
        bundle.putString("consent_string", consentString);
        bundle.putString("fc_consent", fcConsent);
        bundle.putBundle("iab_consent_info", iabConsentInfo);
    }

}
