package in.ludo.supreme;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Host support only: Robolectric's JobScheduler keeps scheduled jobs but never runs them. Here a
 * job starts as the platform would start it: after its minimum latency, when its network
 * constraint holds, with the device's sticky CONNECTIVITY_ACTION there for the receivers it
 * registers (the assistant's NetworkSchedulerService).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowRunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    @Implementation
    @Override
    public int schedule(JobInfo job) {
        int result = super.schedule(job);
        new Handler(Looper.getMainLooper()).postDelayed(() -> start(job), job.getMinLatencyMillis());
        return result;
    }

    @SuppressWarnings("unchecked")
    private void start(JobInfo job) {
        if (getPendingJob(job.getId()) != job)
            return;
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo active = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE && (active == null || !active.isConnected()))
            return;
        try {
            if (app.registerReceiver(null, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) == null)
                app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.getService().getClassName());
            ((JobService) Robolectric.buildService(type).create().get()).onStartJob(null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
