// Stand-in: Play services auth-phone's SmsRetriever client implementation (renamed; not served here), made by unnamed/ComposerFactory.java.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class DefaultComposer extends Composer {
    public final Context context;

    public DefaultComposer(Activity activity) {
        this.context = activity;
    }

    public DefaultComposer(Context context) {
        this.context = context;
    }
}
