// Stand-in: the Utils class of the Singular SDK (renamed; not served here), called by unnamed/EventQueueThread.java; the index and install id live in shared preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public final class SingularUtils {
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The next event index, counted from 1. */
    public static synchronized long getEventIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE);
        long index = prefs.getLong("event_index", 0L) + 1;
        prefs.edit().putLong("event_index", index).apply();
        return index;
    }

    /** The install id, made once. */
    public static synchronized UUID getInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE);
        String id = prefs.getString("singular_install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("singular_install_id", id).apply();
        }
        return UUID.fromString(id);
    }
}
