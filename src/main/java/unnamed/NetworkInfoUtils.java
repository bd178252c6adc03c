package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Reads the current network's kind and downstream bandwidth.
 */
public class NetworkInfoUtils {

    /** e.g. "WIFI 20000 kbps", or "NONE" without a network. */
    public static String getConnectionStrength(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        if (caps == null) {
            return "NONE";
        }
        String kind = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "WIFI"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "CELLULAR" : "OTHER";
        return kind + " " + caps.getLinkDownstreamBandwidthKbps() + " kbps";
    }

    /** Bandwidth class: below 150 kbps poor, below 550 moderate, below 2000 good, else excellent. */
    public static ConnectivityHelper.Quality getConnectionQuality(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        if (caps == null) {
            return ConnectivityHelper.Quality.UNKNOWN;
        }
        int kbps = caps.getLinkDownstreamBandwidthKbps();
        if (kbps <= 0) {
            return ConnectivityHelper.Quality.UNKNOWN;
        } else if (kbps < 150) {
            return ConnectivityHelper.Quality.POOR;
        } else if (kbps < 550) {
            return ConnectivityHelper.Quality.MODERATE;
        } else if (kbps < 2000) {
            return ConnectivityHelper.Quality.GOOD;
        }
        return ConnectivityHelper.Quality.EXCELLENT;
    }

    public static NetworkCapabilities getCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network != null ? cm.getNetworkCapabilities(network) : null;
    }
}
