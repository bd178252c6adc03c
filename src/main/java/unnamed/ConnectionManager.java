/*
 * Specializes the socket connection manager for the app: it routes socket.io events to listener
 * callbacks, starts the remote config fetch once the socket is ready, derives a device id, and
 * turns named server events into Handler messages or UI actions. configThread is shared with
 * ConfigFetchTask: startConfigFetch creates and starts it, and the task clears it when it ends or
 * schedules a retry. The socket URL comes from ConfigStore, which that task fills. Each server
 * event first goes through the base handleServerEvent; the names matched below then get extra
 * routing, and other names get only the base handling.
 */
package unnamed;
import com.google.gson.JsonParser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import in.ludo.supreme.ActivityCountdownAndLobby;
import in.ludo.supreme.ActivityTournamentLobby;
import in.ludo.supreme.Activity_AvatarSelection;
import in.ludo.supreme.Activity_Login;
import in.ludo.supreme.Dashboard;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager extends SocketConnectionManager {
    /**
     * Holds the current config fetch thread or null; a non-null value that has already started
     * makes startConfigFetch do nothing.
     */
    public Thread configThread;

    public ConnectionManager(GameSession gameSession) {
        this.gameSession = gameSession;
        // Routing listener callbacks back to this instance lets its overrides receive the socket
        // events registered below.
        this.listener = this;
    }

    @Override // unnamed.SocketConnectionManager
    public String getSocketUrl() {
        // The URL is read from ConfigStore on each call, so it reflects the last config
        // ConfigFetchTask stored.
        return ConfigStore.getInstance().getSocketUrl();
    }

    @Override // unnamed.SocketConnectionManager
    public synchronized void makeSocketConnection(String url) {
        // The base call must run first because the socket read below comes from the socketClient
        // it sets up.
        super.makeSocketConnection(url);
        Socket socket = socketClient.getSocket();

        // All handlers are registered before connect() is called, so early connect or error events
        // already have a receiver; "res" goes to the shared messageListener, the rest to listener
        // callbacks.
        socket.on("res", messageListener);
        socket.on("connect_error", args -> listener.onConnectError(args));
        socket.on("connect_timeout", args -> listener.onConnectTimeout(args));
        socket.on("connect", args -> listener.onConnect(url, args));
        socket.on("disconnect", args -> listener.onDisconnect(args));
        socket.on("error", args -> listener.onError(args));
        socket.on("pong", args -> listener.onLatencyReceived(args));

        socketClient.getSocket().connect();
    }

    @Override // unnamed.SocketConnectionManager
    public void onSocketReady() {
        super.onSocketReady();
        // Once the socket is ready, the config is fetched with connectOnSuccess true, so a
        // successful fetch ends in ensureConnected.
        startConfigFetch(true);
    }

    @SuppressLint("HardwareIds")
    public final void loadDeviceId() {
        WifiInfo info = null;

        // The Wi-Fi MAC is tried first; a missing WifiManager or connection info leaves the stored
        // id as it was until the fallback below.
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext()
                .getSystemService("wifi");
        if (wifiManager != null)
            info = wifiManager.getConnectionInfo();

        if (info != null && info.getMacAddress() != null) {
            // Newer Android versions report a fixed placeholder MAC, so read it from the wlan0 interface instead
            if (info.getMacAddress() != null && info.getMacAddress().toUpperCase()
                    .equals("02:00:00:00:00:00")) {
                try {
                    // Every interface named wlan0 in any letter case is written, so if more than
                    // one matches, the last one's address is kept.
                    for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (!intf.getName().equalsIgnoreCase("wlan0"))
                            continue;
                        byte[] macBytes = intf.getHardwareAddress();
                        StringBuilder buf = new StringBuilder();
                        // Bytes are written without zero padding and joined by colons: 0x0A, 0x1B
                        // gives "a:1b", and the trailing colon is removed below.
                        for (byte mByte : macBytes)
                            buf.append(Integer.toHexString(mByte & 0xFF)).append(":");
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        PreferenceManagerApp.setMacId(buf.toString());
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            } else {
                // A real MAC is stored in upper case.
                PreferenceManagerApp.setMacId(info.getMacAddress().toUpperCase());
            }
        }

        try {
            // An empty stored id, or the placeholder while a context is available, is replaced
            // with the device's ANDROID_ID.
            if (PreferenceManagerApp.getMacId().equals("") || PreferenceManagerApp.getMacId().equals("02:00:00:00:00:00") && getContext() != null) {
                PreferenceManagerApp.setMacId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Reads the whole stream line by line, dropping line breaks, and parses the joined text as one
     * JSON object.
     */
    public final JSONObject readJsonFromStream(InputStream in) {
        JSONObject jsonObject1 = new JSONObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null)
                sb.append(line);
            reader.close();
            String jsonString = sb.toString();
            return new JSONObject(jsonString);
        } catch (Exception e) {
            LogUtils.logException(e);
            try {
                // On any read or parse failure the caller gets an object holding only m_mode =
                // true instead of an exception, so ConfigFetchTask cannot tell it apart from a
                // successful reply.
                jsonObject1.put("m_mode", true);
            } catch (Exception e2) {
                LogUtils.logException(e2);
            }
            return jsonObject1;
        }
    }

    /**
     * Synchronized so two callers cannot both create or start a thread; a thread that is already
     * running or has ended is not NEW, so the call does nothing until ConfigFetchTask clears
     * configThread.
     */
    public synchronized void startConfigFetch(boolean connectOnSuccess) {
        try {
            if (configThread == null)
                configThread = new Thread(new ConfigFetchTask(this, connectOnSuccess));
            if (configThread.getState() == Thread.State.NEW)
                configThread.start();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void handleServerEvent(String event, String data) throws JSONException {
        super.handleServerEvent(event, data);

        // Payment events go to the instance messageHandler with the raw event text as the message
        // object.
        if (event.equals("CHECK_PAYMENT_AVAILABILITY")) {
            Message msg = new Message();
            msg.what = 2604;
            msg.obj = data;
            messageHandler.sendMessage(msg);
        } else if (event.equals("ON_PAYMENT")) {
            Message msg = new Message();
            msg.what = 2606;
            msg.obj = data;
            messageHandler.sendMessage(msg);
        } else if (event.equals("AA")) {
            // AA and FM are forwarded through postMessage with codes 1025 and 1069.
            postMessage(1025, data, true);
        } else if (event.equals("FM")) {
            postMessage(1069, data, true);
        } else if (event.equals("PA")) {
            // The avatar screen's handler is static and may be null; in that case the event is
            // dropped.
            if (Activity_AvatarSelection.messageHandler != null) {
                Message msg = new Message();
                msg.what = 3486;
                msg.obj = data;
                Activity_AvatarSelection.messageHandler.sendMessage(msg);
            }
        } else if (event.equals("TOURNAMENT_STARTING")) {
            Message msg = new Message();
            msg.what = 2716;
            msg.obj = data;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        } else if (event.equals("REGISTRATION_COUNT")) {
            Message msg = new Message();
            msg.what = 2731;
            msg.obj = data;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        } else if (event.equals("TOURNAMENT_STARTED")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                long id = jsonData.getLong("ltid");
                // The countdown screen opens only when an activity is showing, it is not already a
                // tournament or countdown screen, the login screen is showing only for an id
                // already recorded, and no game-play connection exists.
                if (activity != null && !(activity instanceof ActivityTournamentLobby)
                        && !(activity instanceof ActivityCountdownAndLobby)
                        && (!(activity instanceof Activity_Login)
                            || ChallengeManager.timestamps.containsKey(id))
                        && gameSession.gamePlayConnection == null
                ) {
                    // timer from the event is passed to the countdown screen as countdownOffset,
                    // together with the ltid.
                    int countdownOffset = jsonData.getInt("timer");
                    ChallengeManager.timestamps.put(id, true);
                    activity.runOnUiThread(() -> {
                        Intent i = new Intent(activity
                                .getApplicationContext(), ActivityCountdownAndLobby.class);
                        i.putExtra("ltid", id);
                        i.putExtra("countdownOffset", countdownOffset);
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in_up, 0);
                        // Any screen but the dashboard is finished, so the countdown screen takes
                        // its place rather than stacking on it.
                        if (!(activity instanceof Dashboard)) {
                            activity.finish();
                            activity.overridePendingTransition(0, android.R.anim.slide_out_right);
                        }
                    });
                } else if (!ChallengeManager.timestamps.containsKey(id)) {
                    ChallengeManager.timestamps.put(id, true);
                    Message msg = new Message();
                    msg.what = 2717;
                    msg.obj = data;
                    SocketConnectionManager.messageHandler.sendMessage(msg);
                }
            } catch (Exception e22) {
                LogUtils.logException(e22);
                e22.printStackTrace();
            }
        } else if (event.equals("GAME_STARTED")) {
            Message msg = new Message();
            msg.what = 2718;
            msg.obj = data;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        } else if (event.equals("TOURNAMENT_JOIN_STATUS")) {
            // Join status reaches the handler only while the countdown screen is showing.
            if (activity != null && activity instanceof ActivityCountdownAndLobby) {
                Message msg = new Message();
                msg.what = 2720;
                msg.obj = data;
                SocketConnectionManager.messageHandler.sendMessage(msg);
            }
        } else if (event.equals("GET_TOURNAMENT_FILTERS")) {
            Message msg = new Message();
            msg.what = 2740;
            msg.obj = data;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        } else if (event.equals("RESET_FILTER")) {
            Message msg = new Message();
            msg.what = 2742;
            msg.obj = data;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        } else if (event.equals("GET_USER_DETAILS")) {
            Message msg = new Message();
            msg.what = 2601;

            // Unlike the other events, the message object is the Gson element under "response",
            // not the raw text; the parse throws if data is not a JSON object.
            msg.obj = JsonParser.parseString(data).getAsJsonObject().get("response");

            Handler handler = DashboardActivity.mainHandler;
            // With no dashboard handler the user details are dropped.
            if (handler != null)
                handler.sendMessage(msg);
        } else if (event.equals("GENERIC_POPUP")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // The dialog shows the event's data object unchanged, and only on an activity that
                // is not finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        PopupDialog dialog = new PopupDialog(activity, jsonData);
                        dialog.show();
                    });
                }
            } catch (Exception e) {
                LogUtils.logException(e);
                e.printStackTrace();
            }
        } else if (event.equals("DAILY_CHALLENGE")) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    // Parsing happens inside the UI runnable, so errors are caught and logged on
                    // the UI thread.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        // The type is set to the DAILY_CHALLENGE popup name, which GENERIC_POPUP
                        // leaves to the server data.
                        jsonData.put("type", PopupType.DAILY_CHALLENGE.name());
                        PopupDialog dialog = new PopupDialog(activity, jsonData);
                        dialog.show();
                    } catch (Exception e) {
                        LogUtils.logException(e);
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
