package unnamed;

import android.content.Context;
import android.text.TextUtils;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The server's clock as the app sees it: the device clock plus the offset measured against the
 * config's externalTimeStampUrl (its Date header). Challenge and tournament timers count against
 * this time.
 */
public class TimeUtils {

    public static volatile long offsetMillis = 0L;
    public static volatile boolean synced = false;

    public static long getServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Measures the offset on a background thread; once measured, later calls do nothing unless
     * force is set.
     */
    public static void sync(Context context, final boolean force) {
        if (synced && !force) {
            return;
        }
        PreferenceManagerApp app = (PreferenceManagerApp) context.getApplicationContext();
        final String url = app.remoteConfig != null ? app.remoteConfig.externalTimeStampUrl : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    long sent = System.currentTimeMillis();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    long serverDate = connection.getHeaderFieldDate("Date", 0L);
                    long received = System.currentTimeMillis();
                    if (serverDate > 0) {
                        offsetMillis = serverDate - (sent + received) / 2;
                        synced = true;
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
