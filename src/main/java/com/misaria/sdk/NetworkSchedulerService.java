/*
 * Runs as a JobService that watches connectivity while a job is active. onCreate builds a
 * NetworkUtils receiver with this service as its listener, onStartJob registers it for
 * CONNECTIVITY_ACTION broadcasts, and onStopJob unregisters it. NetworkUtils reports changes
 * through onConnectivityChanged. On a connection that method reloads assistant data and hides the
 * network layout; on a loss it shows the no-internet message.
 */
package com.misaria.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import unnamed.NetworkUtils;
import androidx.lifecycle.Lifecycle;
import unnamed.AssistantUtils;

public final class NetworkSchedulerService extends JobService implements
    NetworkUtils.NetworkEventListener {
  /**
   * Created in onCreate and reused by onStartJob and onStopJob, so both depend on onCreate having
   * run first.
   */
  public NetworkUtils connectivityReceiver;
  public static final String TAG = NetworkSchedulerService.class.getSimpleName();

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i(TAG, "Service created");
    // Initialize the network receiver broadcaster
    connectivityReceiver = new NetworkUtils(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i(TAG, "onStartCommand");
    return START_STICKY;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    Log.i(TAG, "onStartJob" + connectivityReceiver);
    registerReceiver(connectivityReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // Returning true tells JobScheduler the job is still running after this method returns, so the
    // receiver stays registered until the job is stopped.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    Log.i(TAG, "onStopJob");
    // Unregistering a receiver that is not currently registered throws; the catch logs this
    // instead of letting the service crash.
    try {
      if(!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) || ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.DESTROYED)){
        unregisterReceiver(connectivityReceiver);
      }
    } catch (Exception e){
      AssistantUtils.log('e', TAG, "Network monitoring service already unregistered by system");
    }

    // Returning true asks JobScheduler to reschedule the job.
    return true;
  }

  /**
   * Called when the network status changes.
   * @param isConnected whether the network is connected
   */
  @Override
  public void onConnectivityChanged(boolean isConnected) {
    // Updates are skipped while the process lifecycle is exactly CREATED, the state
    // ProcessLifecycleOwner reports once the app has no started activity.
    if(ProcessLifecycleOwner.get().getLifecycle().getCurrentState() != Lifecycle.State.CREATED){
      if(isConnected){
        MisariaAssistant.initializeAssistantData();
        AssistantUtils.log('d', TAG, "Network connectivity is back");
        MisariaAssistant.hideNetworkLayout();
      } else {
        MisariaAssistant.showNoInternetMessage();
      }

    }

  }
}
