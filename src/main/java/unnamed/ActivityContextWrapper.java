/*
 * Wraps a context so its base is the application context, while system services come from the
 * original context and activity starts go through the original Activity when there is one. The
 * constructor routes through setBaseContext, so all three fields are filled, and setBaseContext
 * can be called again to swap the wrapped context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {
    public Activity activity;
    public Context appContext;
    public Context baseContextValue;

    public ActivityContextWrapper(Context context) {
        super(context);
        setBaseContext(context);
    }

    public final Context getOriginalContext() {
        return this.baseContextValue;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final Object getSystemService(String name) {
        return this.baseContextValue.getSystemService(name);
    }

    @Override
    public final void setBaseContext(Context baseContext) {
        this.appContext = baseContext.getApplicationContext();
        boolean isActivity = baseContext instanceof Activity;
        this.activity = isActivity ? (Activity) baseContext : null;
        this.baseContextValue = baseContext;
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        if (this.activity != null) {
            this.activity.startActivity(intent);
            return;
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; setFlags
        // replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.appContext.startActivity(intent);
    }
}
