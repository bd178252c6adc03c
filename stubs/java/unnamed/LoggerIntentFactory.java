// Stands in for the in-app network-log viewer library's launch-intent factory (a debug tool for staff accounts, not served here); the stand-in opens the system's details page of the app.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class LoggerIntentFactory {
    public static Intent create(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
