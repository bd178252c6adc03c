/*
 * Watches network changes while the service is bound and tries to restore the game connection when
 * a network appears. onCreate fetches the ConnectivityManager that registerNetworkCallback needs,
 * so registration must come after creation. Each onAvailable runs NetworkCheckTask on a lazily
 * created single-thread executor, so checks run one at a time in arrival order. onLost marks
 * ConnectivityHelper as disconnected on the callback thread. onDestroy stops the executor and
 * unregisters the callback.
 */
package in.ludo.supreme.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GameSession;
import unnamed.ConnectivityHelper;
import unnamed.ConfigStore;
import unnamed.LogUtils;
import unnamed.NetworkInfoUtils;

public class NetworkStateService extends Service {

    public ConnectivityManager connectivityManager;
    /**
     * Returned from onBind, it gives same-process clients this service instance through
     * getService.
     */
    public IBinder binder = new LocalBinder();
    public ExecutorService executor;
    public Runnable networkTask;
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * GameSession singleton fetched when the service is constructed; NetworkCheckTask reads its
     * mainConnection.
     */
    public GameSession configManager = GameSession.getInstance();

    public void registerNetworkCallback() {
        try {
            // The callback is built once and reused, so onDestroy unregisters the same object that
            // was registered.
            if(this.networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        try {
                            if(executor == null) {
                                // The executor and the task are created together on the first
                                // available network and reused after that.
                                executor = Executors.newSingleThreadExecutor();
                                networkTask = new NetworkStateService.NetworkCheckTask();
                            }
                            executor.submit(networkTask);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }

                    @Override
                    public void onLost(Network network) {
                        ConnectivityHelper.getInstance().markDisconnected();

                        LogUtils.logDebug("NetworkService: Network is not Connected - Network Switch");
                    }
                };
            }
            // A request built with no added requirements.
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        } catch (Exception e) {
            // Calling this before onCreate leaves connectivityManager null, and the resulting
            // exception is only logged.
            LogUtils.logException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("NetworkService: Service Created");
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("NetworkService: Service Destroyed");
        // shutdownNow interrupts a running check and discards any queued ones.
        if(executor != null && !executor.isTerminated()) {
            executor.shutdownNow();
        }
        if(connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public class LocalBinder extends Binder {
        public NetworkStateService getService() {
            return NetworkStateService.this;
        }
    }

    @Instrumented
    public class NetworkCheckTask implements Runnable {

        @Override
        public void run() {
            LogUtils.logDebug("NetworkService: Thread Started");
            // No check runs while the main connection is already connecting, so an attempt already
            // in progress is not started twice.
            if (!configManager.mainConnection.connecting) {
                try {
                    String strength = NetworkInfoUtils.getConnectionStrength(getApplicationContext());
                    ConnectivityHelper.Quality quality = NetworkInfoUtils.getConnectionQuality(getApplicationContext());
                    ConnectivityHelper.getInstance().setQuality(quality);

                    LogUtils.logDebug("NetworkService: Connection Strength ---> " + strength);
                } catch (Exception e) {
                    // A failure while reading strength or quality is logged, and the reconnect
                    // logic below still runs.
                    LogUtils.logException(e);
                }
                LogUtils.logDebug("NetworkService: Network is Connected - Network Switch");
                // Without a socket URL there is nothing to connect to, so a network-error message
                // with code 70 is posted and the config is fetched again. Otherwise
                // ensureConnected is called with the same error text.
                if(TextUtils.isEmpty(ConfigStore.getInstance().getSocketUrl())) {
                    LogUtils.logDebug("NetworkService: Requesting config on Network Change and Socket Url is Empty");
                    JSONObject message = new JSONObject();
                    try {
                        message.put("message", getString(R.string.network_error));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    configManager.mainConnection
                        .postMessage(70,
                            JSONObjectInstrumentation.toString(message), true);
                    configManager.mainConnection.startConfigFetch(true);
                } else {
                    LogUtils.logDebug("NetworkService: Calling socket connection on Network Change");
                    configManager.mainConnection.ensureConnected(getString(R.string.network_error));
                }
            }
        }
    }
}
