/*
 * Adapts one activity to the lifecycle dispatcher interface: each dispatch reports that stored
 * activity as destroyed to whichever callbacks object is passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityDestroyer implements LifecycleDispatcher {
   public final Activity activity;

   public ActivityDestroyer(LifecycleScope scope, Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void dispatchDestroyed(Application.ActivityLifecycleCallbacks callbacks) {
      callbacks.onActivityDestroyed(this.activity);
   }
}
