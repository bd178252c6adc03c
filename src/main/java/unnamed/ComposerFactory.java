/*
 * Two static factories that each return a new DefaultComposer, one built from an Activity and one
 * from any Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ComposerFactory {
    public static Composer forActivity(final Activity activity) {
        return new DefaultComposer(activity);
    }

    public static Composer forContext(final Context context) {
        return new DefaultComposer(context);
    }
}
