package com.misaria.sdk.internal.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's connectivity. A status of 0 means not connected.
 */
public final class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;

    /**
     * TYPE_WIFI, TYPE_MOBILE for any other connected network, or TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo active = manager.getActiveNetworkInfo();
            if (active != null && active.isConnected()) {
                if (active.getType() == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI;
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * NETWORK_STATUS_WIFI, NETWORK_STATUS_MOBILE or NETWORK_STATUS_NOT_CONNECTED.
     */
    public static int getConnectivityStatusString(Context context) {
        int connection = getConnectivityStatus(context);
        if (connection == TYPE_WIFI)
            return NETWORK_STATUS_WIFI;
        if (connection == TYPE_MOBILE)
            return NETWORK_STATUS_MOBILE;
        return NETWORK_STATUS_NOT_CONNECTED;
    }
}
