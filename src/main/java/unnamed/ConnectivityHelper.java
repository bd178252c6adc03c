package unnamed;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Judges the connection from the socket's ping latencies and the network callbacks, and tells the
 * screen in front (message 2770, {"status": n}) when the judgement changes: 2 online, 1 slow or
 * reconnecting, 0 offline. The sampling settings come from the remote config.
 */
public class ConnectivityHelper {
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_OFFLINE = 1;
    public static final int STATUS_RECONNECTING = 1;
    public static final int STATUS_ONLINE = 2;
    public static final int STATUS_CONNECTED = 2;

    /** Length of the window latencies are counted in, in ms. */
    public static int samplingWindow = 60 * 1000;
    /** A latency above this (ms) counts as slow. */
    public static int thresholdLatency = 400;
    /** This many slow latencies inside the window make the connection slow. */
    public static int samplingSize = 2;

    public static ConnectivityHelper instance;

    public boolean postLatencyToFirebase = true;
    public boolean postNetworkStatusToAdjust;

    public final ArrayList<long[]> samples = new ArrayList<>();
    public int status = STATUS_ONLINE;
    public boolean networkAvailable = true;
    public long lastDisconnect;
    public Quality quality = Quality.UNKNOWN;

    /** Bandwidth class of the current network. */
    public enum Quality {
        UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT
    }

    public static synchronized ConnectivityHelper getInstance() {
        if (instance == null) {
            instance = new ConnectivityHelper();
        }
        return instance;
    }

    /** One ping latency (ms) of the socket. */
    public synchronized void recordLatency(long latency) {
        long now = System.currentTimeMillis();
        samples.add(new long[]{now, latency});
        while (!samples.isEmpty() && now - samples.get(0)[0] > samplingWindow) {
            samples.remove(0);
        }
        int slow = 0;
        for (long[] sample : samples) {
            if (sample[1] > thresholdLatency) {
                slow++;
            }
        }
        setStatus(slow >= samplingSize ? STATUS_OFFLINE : STATUS_ONLINE);
    }

    public synchronized void setLastDisconnect(long time) {
        lastDisconnect = time;
        samples.clear();
        setStatus(STATUS_RECONNECTING);
    }

    /** The device lost its network. */
    public synchronized void markDisconnected() {
        networkAvailable = false;
        samples.clear();
        setStatus(STATUS_DISCONNECTED);
    }

    /** A network is back, with this bandwidth class. */
    public synchronized void setQuality(Quality quality) {
        this.quality = quality;
        networkAvailable = true;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setStatus(int newStatus) {
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        if (SocketConnectionManager.messageHandler != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("status", newStatus);
                Message msg = new Message();
                msg.what = 2770;
                msg.obj = data.toString();
                SocketConnectionManager.messageHandler.sendMessage(msg);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
    }
}
