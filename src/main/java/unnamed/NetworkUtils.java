package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver for connectivity broadcasts; tells its listener whether the device is online.
 */
public final class NetworkUtils extends BroadcastReceiver {

    public final NetworkEventListener listener;

    public NetworkUtils(NetworkEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null)
            listener.onConnectivityChanged(isOnline(context));
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context) {
        if (context == null)
            return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo active = manager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    public interface NetworkEventListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
