/*
 * Keeps one socket.io connection per manager alive for a logged-in user and routes the server's
 * messages to the screen handlers. A silent sign-in for the stored login type builds a JSON
 * payload, and makeSocketConnection sends it as the connection query string on a socket whose own
 * reconnection is off. The lifecycle callbacks (connect, disconnect, errors, latency) then drive
 * three timers: idle, reconnect and wellness. These timers call ensureConnected, which leads back
 * to connectIfNeeded and the silent sign-in. Incoming messages pass through messageListener into
 * handleServerEvent, which stores sign-in results in gameSession and posts numbered Messages to
 * the static handlers. State shared across callbacks and timer threads includes the socketClient
 * flags, the timers and the disconnect counters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.Activity_Login;
import in.ludo.supreme.Dashboard;
import in.ludo.supreme.PlayingScreen;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.socket.client.IO;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses are told apart with instanceof ConnectionManager (main client) and
 * GamePlaySocketManager (gameplay), which changes reconnect rules, SP routing and the socketType
 * sent at sign-in.
 */
@Instrumented
public abstract class SocketConnectionManager implements SocketEventListener2 {

    public SocketEventListener2 listener;
    public Context context;
    /**
     * Sent as the ng-ipx request header on every transport request, but only when non-empty.
     */
    public String ipAddress;
    /**
     * Sent as the ng-idx header; the value -1 means no header is added.
     */
    public int networkGroupIndex = -1;
    public Activity activity;
    /**
     * Receives sign-in results, error codes and notification counts, and gives access to both the
     * main and gameplay connections.
     */
    public GameSession gameSession;
    /**
     * Holds the socket and its flags. sdkEnabled marks a connection attempt that is live or in
     * progress, and popupShown is cleared when the SP reply arrives.
     */
    public SocketClient socketClient = new SocketClient();
    /**
     * Set by the idle timer before it disconnects. While set, onDisconnect does not start the
     * reconnect timer and disconnectSocket shows the idle dialog. onConnect clears it.
     */
    public boolean idleDisconnected = false;
    /**
     * Counted in seconds: 600 seconds means 10 minutes, reduced by one on each one-second idle
     * tick.
     */
    public long idleCountdown = 10 * 60;
    public Timer idleTimer;
    public Timer reconnectTimer = null;
    /**
     * True while reconnect ticks are running, so onConnectError does not start an extra
     * ensureConnected on top of the timer.
     */
    public boolean reconnecting = false;
    /**
     * Checked by connectIfNeeded to skip a new sign-in.
     */
    public boolean connecting = false;
    /**
     * Remaining reconnect ticks; startReconnectTimer resets it to 120.
     */
    public int reconnectAttempts;
    public String dialogMessage;
    /**
     * Number of disconnects inside the current window that opens at disconnectWindowStart;
     * compared with the remote-config threshold.
     */
    public int disconnectCount = 0;
    /**
     * Start in milliseconds of the disconnect-counting window; 0 means no window is open.
     */
    public long disconnectWindowStart = 0;
    public SocketCallback sessionCallback;
    /**
     * When true, the next connect error shows one network-error toast and then clears the flag.
     */
    public boolean showingNetworkError = false;
    /**
     * Fires every second after an error on a socket that still reports connected; onConnect
     * cancels it.
     */
    public Timer wellnessTimer = null;
    /**
     * While true, the wellness timer keeps counting down toward a forced reconnect. Once it is
     * false, the next tick cancels the timer.
     */
    public boolean wellnessPending = false;


    /**
     * Static, so all manager instances share it. postMessage and retrySilentSignIn do nothing
     * while it is null.
     */
    public static Handler messageHandler;

    public static void setMessageHandler(Handler mSessionHandler) {
        messageHandler = mSessionHandler;
    }

    public static Handler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Supplied by each subclass; makeSocketConnection reads it when it builds the socket.
     */
    public abstract String getSocketUrl();

    /**
     * Hook run after an SP reply whose error code is not in the failure set handled in
     * handleServerEvent.
     */
    public void onAuthenticated() {

    }

    /**
     * Hook run by ensureConnected instead of connectIfNeeded while ConfigStore is not yet loaded.
     */
    public void onSocketReady() {

    }

    /**
     * Returns "" for empty input. Otherwise every pair ends in "&", in JSONObject key order,
     * with each value URL-encoded. Example: {"a":1,"b":"x"} gives "?a=1&b=x&".
     */
    public String buildQueryString(String jsonExtraParams) {
        // Null and empty input both give an empty query, so the socket connects without sign-in
        // parameters.
        if (TextUtils.isEmpty(jsonExtraParams)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonExtraParams);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            Iterator<String> keys = jsonObject.keys();

            builder.append("?");
            while (keys.hasNext()) {
                String key = keys.next();
                builder.append(key);
                builder.append("=");
                try {
                    // Each value is turned into text with String.valueOf first, so numbers and
                    // booleans are sent as text and nested objects as their JSON text, then
                    // URL-encoded.
                    builder.append(URLEncoder.encode(String.valueOf(jsonObject.get(key)), "UTF-8"));
                } catch (JSONException | UnsupportedEncodingException e) {
                    LogUtils.logException(e);
                }
                builder.append("&");
            }

            return builder.toString();
        }
    }

    public boolean isSocketConnected() {
        // Null-safe: false when no client or socket exists yet, as well as when the socket reports
        // not connected.
        return socketClient != null && socketClient.getSocket() != null && socketClient.getSocket().connected();
    }

    /**
     * First signs out of the provider for the stored login type, then wipes stored user data and
     * drops the socket. Only after that does it route to login: through message 3511 to the splash
     * handler if it exists, or otherwise by starting the login activity in a new, cleared task.
     * The order matters because resetUserData clears the login type that the provider check reads.
     */
    public void forceLogout() {
        AppLogger2.log("LUDO_LOGS", "logout: Trying logging out");
        if (PreferenceManagerApp.getLoginType().equals("FB")) {
            FacebookLogin.getInstance().logOut();
        } else if (PreferenceManagerApp.getLoginType().equals("google")) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.p).build();
            GoogleSignInHelper.getClient(PreferenceManagerApp.getContext(), gso).signOut();
        }
        resetUserData();
        LogUtils.logDebug("Disconnecting Socket because user force logged out from login activity");
        disconnectSocket();
        if (SplashActivity.messageHandler != null) {
            SplashActivity.messageHandler.sendEmptyMessage(3511);
        } else if (getContext() != null) {
            LogUtils.logDebug("Splash is no longer available");
            Intent loginIntent = new Intent(getContext() != null ? getContext() : PreferenceManagerApp.getContext(), Activity_Login.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            (getContext() != null ? getContext() : PreferenceManagerApp.getContext()).startActivity(loginIntent);
            // The current activity is finished unless it is already the login screen, which would
            // otherwise close the screen just opened.
            if (activity != null && !(activity instanceof Activity_Login)) {
                activity.finish();
            }
        }
    }

    /**
     * Synchronized, so sign-in callbacks from different threads cannot build two sockets at once.
     * There are three outcomes: a stale socket still waiting for SP is torn down and replaced; a
     * socket that is live or in progress with SP already received is kept and the request dropped;
     * in every other case a new socket is built.
     */
    public synchronized void makeSocketConnection(String sp) {
        if (socketClient != null && socketClient.getSocket() != null) {
            AppLogger2.log("LUDO_LOGS", "makeSocketConnection: Starting new socket connection " + socketClient.isPopupShown() + " : " + socketClient.getSocket().connected());
        } else {
            AppLogger2.log("LUDO_LOGS", "makeSocketConnection: Starting new socket connection " + socketClient.isPopupShown());
        }
        try {

            // Replaces only a socket in progress (sdkEnabled) whose SP reply has not arrived
            // (popupShown) and that isStale reports as old.
            if (socketClient != null && socketClient.getSocket() != null && socketClient.isSdkEnabled() && socketClient.isPopupShown() && socketClient.isStale()) {
                LogUtils.logDebug("Disconnecting Socket cause old is active more than 5 seconds and SP didn't come");
                AppLogger2.log("LUDO_LOGS", "makeSocketConnection: Disconnecting Socket cause old is active more than 5 seconds and SP didn't come");
                disconnectSocket();
            } else if (socketClient != null && socketClient.getSocket() != null && (socketClient.getSocket().connected() || socketClient.isSdkEnabled()) && !socketClient.isPopupShown()) {
                LogUtils.logDebug("Dropping new connection request cause socket running and authentication is also done");
                AppLogger2.log("LUDO_LOGS", "makeSocketConnection: Dropping new connection request cause socket running and authentication is also done");
                return;
            }
            // Set before the socket is built, so the duplicate check above and connectIfNeeded
            // treat this attempt as in progress.
            socketClient.setSdkEnabled(true);
            // The sign-in payload carries tokens, so it is not logged
            LogUtils.logDebug("Attempting new socket connection. Appending SP in Socket");
            IO.Options socketOpts = new IO.Options();
            // A negative timeout leaves the socket.io manager without a connect timer.
            socketOpts.timeout = -1;
            socketOpts.forceNew = false;
            // The sign-in JSON becomes the query string, for example {"ult":"phone"} gives
            // "?ult=phone&".
            socketOpts.query = buildQueryString(sp);
            // Websocket only by default; the remote config may replace the list.
            String[] transports = new String[]{"websocket"};
            PreferenceManagerApp context = (PreferenceManagerApp) getContext().getApplicationContext();
            if (context != null && context.remoteConfig != null && context.remoteConfig.socketTransports != null) {
                transports = context.remoteConfig.socketTransports;
            }
            // Copies the latency sampling settings from remote config into ConnectivityHelper on
            // every new connection.
            if (context != null && context.remoteConfig != null) {
                ConnectivityHelper.samplingWindow = context.remoteConfig.connectivitySamplingWindow;
                ConnectivityHelper.thresholdLatency = context.remoteConfig.socketThresholdLatency;
                ConnectivityHelper.samplingSize = context.remoteConfig.connectivitySamplingSize;
                ConnectivityHelper.getInstance().postLatencyToFirebase = context.remoteConfig.postLatencyToFirebase;
                ConnectivityHelper.getInstance().postNetworkStatusToAdjust = context.remoteConfig.postNetworkStatusToAdjust;
            }
            socketOpts.transports = transports;
            socketClient.setSocket(IO.socket(getSocketUrl(), socketOpts));
            AppLogger2.log("LUDO_LOGS", "makeSocketConnection: " + getSocketUrl());
            AppLogger2.log("LUDO_LOGS", "makeSocketConnection: socket headers " + IO.socket(getSocketUrl(), socketOpts).id());
            // The library's automatic reconnection is turned off, so retries come only from this
            // class's reconnect and wellness timers and from ensureConnected.
            socketClient.getSocket().io().reconnection(false);
            // Records when this socket was created.
            socketClient.setLastUpdated(System.currentTimeMillis());
            AppLogger2.log("LUDO_LOGS", "makeSocketConnection: socket hashcode " + socketClient.getSocket().hashCode());

            // Adds the network group headers to every request of each new transport
            socketClient.getSocket().io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport) args[0];

                    // Hooked per transport, so each transport the socket opens sends the headers
                    // as well, not only the first.
                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            Map headers = (Map) args[0];
                            if (networkGroupIndex != -1) {
                                // Engine.io header maps hold lists of strings, so single values
                                // are wrapped in a list.
                                headers.put("ng-idx", Arrays.asList(networkGroupIndex + ""));
                            }
                            if (!TextUtils.isEmpty(ipAddress)) {
                                headers.put("ng-ipx", Arrays.asList(ipAddress));
                            }
                            LogUtils.logDebug(headers.toString());

                        }
                    });
                }
            });

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public Context getContext() {
        // Falls back to the application context when no context was assigned.
        return (context == null) ? PreferenceManagerApp.getContext() : context;
    }

    /**
     * Codes 4 and 14 log the user out. Codes 7 and 8 show a connection toast and retry silent
     * Google sign-in at once. Any other code does nothing.
     */
    public final void handleErrorCode(int errorCode) {
        if (errorCode == 4 || errorCode == 14) {
            forceLogout();
        } else if (errorCode == 7 || errorCode == 8) {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            silentSignInGoogle();
        }
    }

    /**
     * Clears the session-level state (login flags, Branch session, stored sign-up data, cached
     * user details) as well as the stored preferences.
     */
    public final void resetUserData() {
        LogUtils.logDebug("Data Reset Done");
        PreferenceManagerApp.setLoginType("");
        PreferenceManagerApp.setLoggedIn(false);
        BranchSdk.getInstance().clearSession();
        GameSession.getInstance().signUpData.setSignUpData(null);
        clearPreferences();
        ((PreferenceManagerApp) getContext().getApplicationContext()).userDetailResponse = null;
    }

    /**
     * Empties every stored credential and profile field, sets the tip count to 0 and resets
     * ChallengeManager.
     */
    public final void clearPreferences() {
        PreferenceManagerApp.setLoginType("");
        PreferenceManagerApp.setLoggedIn(false);
        PreferenceManagerApp.setOftValue("");
        PreferenceManagerApp.setFid("");
        PreferenceManagerApp.setUid("");
        PreferenceManagerApp.setUserEmail("");
        PreferenceManagerApp.setUserName("");
        PreferenceManagerApp.setGoogleToken("");
        PreferenceManagerApp.setProfilePicture("");
        PreferenceManagerApp.setLastAccessToken("");
        PreferenceManagerApp.setSignupPhoneNumber("");
        PreferenceManagerApp.setRefreshToken("");
        PreferenceManagerApp.setTimeBankTipCount(0);
        ChallengeManager.reset();
    }

    /**
     * The message is dropped when no handler is set. data is attached as obj only when useObject
     * is true; otherwise only what is sent.
     */
    public void postMessage(int what, String data, boolean useObject) {
        if (messageHandler != null) {
            Message msg = new Message();
            msg.what = what;
            if (useObject) {
                msg.obj = data;
            }
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Each server message is a JSON string whose "en" field names the event. A message with flag
     * false and errorCode "0401" or "1005" logs the user out. The event is still passed to
     * handleServerEvent after that. Parse errors are logged and the message is dropped.
     */
    public Emitter.Listener messageListener = args -> {
        try {
            String eventName = new JSONObject(args[0].toString()).getString("en");
            AppLogger2.log("LUDO_LOGS", "<<<<<<<<< Receiving : " + args[0].toString());
            JSONObject msgReceived = new JSONObject(args[0].toString());
            // errorCode is read as a string with "0000" as the default, so a missing code never
            // matches.
            if (msgReceived.has("flag") && !msgReceived.getBoolean("flag") && (msgReceived.optString("errorCode", "0000").equals("0401") || msgReceived.optString("errorCode", "0000").equals("1005"))) {
                LogUtils.logException(new Exception("App Logged out because of unauthenticated request"));
                forceLogout();
            }
            handleServerEvent(eventName, args[0].toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    };

    @Override
    public synchronized void onConnectTimeout(Object... args) {
        try {
            socketClient.setSdkEnabled(false);
            String exception_message = ((Exception) args[0]).getMessage();
            AppLogger2.log("LUDO_LOGS", "<<<<<<<<<<............... EVENT_CONNECT_TIMEOUT---> " + exception_message);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public synchronized void onConnect(String preConnectData, Object... args) {
        try {
            AppLogger2.log("LUDO_LOGS", "<<<<<<<<<<............... EVENT_CONNECT");
            if (socketClient != null && socketClient.getSocket() != null && (socketClient.getSocket().id() == null || socketClient.getSocket().id().equals("") || socketClient.getSocket().id().equals("null"))) {
                LogUtils.logDebug("Calling socket connection from Connection Manager on Connect but Socket id null");
                ensureConnected(getContext().getString(R.string.reconnect_reason_connect));
            } else {
                if (!TextUtils.isEmpty(preConnectData)) {
                    retrySilentSignIn();
                }
                idleDisconnected = false;
                activity.runOnUiThread(() -> startIdleTimer());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (reconnectTimer != null) {
                LogUtils.logDebug("Socket Connected and removing reconnection thread");
                reconnectTimer.cancel();
                reconnectTimer = null;
            }
            if (wellnessTimer != null) {
                LogUtils.logDebug("Socket Connected and removing corruptSocketTimer thread");
                wellnessTimer.cancel();
                wellnessTimer = null;

            }
        }
    }

    @Override
    public synchronized void onDisconnect(Object... args) {
        // Counts frequent disconnects, stops the idle timer and, unless the disconnect was
        // idle-triggered, starts the reconnect timer when the subclass rule allows it.
        try {
            socketClient.setSdkEnabled(false);
            PreferenceManagerApp context = (PreferenceManagerApp) getContext().getApplicationContext();
            // Opens the first window, or a new one after the frequent-disconnect branch reset the
            // start to 0.
            if (disconnectWindowStart == 0) {
                disconnectWindowStart = System.currentTimeMillis();
            }
            // Disconnects inside the window are counted, and so is the one that opens it. Example
            // with a 60000 ms window: disconnects at 0 s and 30 s make the count 2. One at 70 s
            // opens a new window and restarts the count at 1.
            if (context.remoteConfig != null && System.currentTimeMillis() - disconnectWindowStart < context.remoteConfig.disconnectionWindowThreshold) {
                disconnectCount++;
            } else {
                disconnectWindowStart = System.currentTimeMillis();
                disconnectCount = 1;
            }
            ConnectivityHelper.getInstance().setLastDisconnect(System.currentTimeMillis());
            try {
                String exception_message = ((Exception) args[0]).getMessage();
                AppLogger2.log("LUDO_LOGS", "<<<<<<<<<<<<<.............EVENT_DISCONNECT" + exception_message);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            if (!idleDisconnected) {
                activity.runOnUiThread(() -> {
                    String message = getContext().getString(R.string.connection_lost_reconnecting);
                    // Example with threshold 3: the fourth disconnect inside the window shows the
                    // frequent-disconnect message and resets the start and count to 0. The next
                    // disconnect then opens a new window and the count becomes 1.
                    if (context.remoteConfig != null && disconnectCount > context.remoteConfig.disconnectionCounterThreshold) {
                        LogUtils.logException(new Exception("Lot of Disconnection happened count -> " + disconnectCount + " in Time(ms) --> " + context.remoteConfig.disconnectionWindowThreshold));
                        message = getContext().getResources().getString(R.string.frequent_disconnects_message);
                        disconnectWindowStart = 0;
                        disconnectCount = 0;
                    }
                    // The gameplay manager reconnects only while the main connection is up. The
                    // main manager reconnects only outside a game and while logged in.
                    if (((this instanceof GamePlaySocketManager) && gameSession.mainConnection.isSocketConnected()) || (!gameSession.inGame && PreferenceManagerApp.isLoggedIn() && (this instanceof ConnectionManager))) {
                        startReconnectTimer(message);
                    }
                });
            }

            // With the socket gone, idle time no longer needs counting; onConnect starts the idle
            // timer again.
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    @Override
    public synchronized void onConnectError(Object... args) {
        socketClient.setSdkEnabled(false);
        try {
            Throwable exception_cause = ((Exception) args[0]).getCause();
            AppLogger2.log("LUDO_LOGS", "<<<<<<<<<<<<............... EVENT_CONNECT_ERROR" + exception_cause);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (!reconnecting) {
            LogUtils.logDebug("Calling socket connection from Connection Manager on Connection Error");
            ensureConnected(getContext().getString(R.string.reconnect_reason_connect));
        }

        if (showingNetworkError && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), getContext().getString(
                            R.string.network_error), Toast.LENGTH_SHORT).show();
                    showingNetworkError = false;
                }
            });
        }
    }

    @Override
    public synchronized void onLatencyReceived(Object... args) {
        try {
            long ack = Long.parseLong(args[0].toString());
            ConnectivityHelper.getInstance().recordLatency(ack);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    @Override
    public synchronized void onError(Object... args) {
        try {
            socketClient.setSdkEnabled(false);
            String exception_message = ((Exception) args[0]).getMessage();
            AppLogger2.log("LUDO_LOGS", "<<<<<<<<<<<<......................... EVENT_ERROR---> " + exception_message);
            if (PlayingScreen.messageHandler != null && isSocketConnected()) {
                startWellnessTimer();
            } else {
                ensureConnected(context.getString(R.string.reconnect_reason_connect));
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Starts a silent sign-in only when no attempt is in progress and the user is logged in with a
     * login type. FB, google and phone each have their own path; any other type does nothing.
     */
    public synchronized void connectIfNeeded() {
        if ((socketClient == null || !socketClient.isSdkEnabled()) && !connecting) {
            if (PreferenceManagerApp.isLoggedIn() && !PreferenceManagerApp.getLoginType().isEmpty()) {
                try {
                    if (PreferenceManagerApp.getLoginType().equals("FB")) {
                        silentSignInFacebook();
                    } else if (PreferenceManagerApp.getLoginType().equals("google")) {
                        silentSignInGoogle();
                    } else if (PreferenceManagerApp.getLoginType().equals("phone")) {
                        silentSignInPhone();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        } else {
            LogUtils.logDebug("Socket already Connected or Connecting");
        }
    }

    /**
     * Dispatches on the event name. Unknown names are ignored, and JSON errors are passed to the
     * caller.
     */
    public void handleServerEvent(String eventName, String result) throws JSONException {

        // Handled only while the dashboard handler exists. The logout path runs only for this
        // user's id with forceDisconnect true, and it shows the server's msg first when an
        // activity is present.
        if (eventName.equals("CONNECTION_MANAGE") && DashboardActivity.mainHandler != null) {
            if (new JSONObject(result).getJSONObject("data") != null) {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                if (data.has("userId") && data.getString("userId").equals(PreferenceManagerApp.getUid())) {
                    if (data.getBoolean("forceDisconnect")) {
                        LogUtils.logDebug("Connection Manage Error came from Server so force logout triggered from Connection Manger");
                        if (activity != null && data.has("msg")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(getContext(), data.getString("msg"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        forceLogout();
                    }
                }
            }


            // Logged for every CONNECTION_MANAGE event handled here, whether or not the user was
            // logged out.
            LogUtils.logException(new Exception("App Logged out because of Other App Opened"));
        } else if (eventName.equals("SP")) {
            // SP is the sign-in reply. It clears the popup flag, posts 71, and stores errorCode
            // and msg before routing.
            socketClient.setPopupShown(false);
            postMessage(71, "", false);
            gameSession.errorCode = new JSONObject(result).getInt("errorCode");
            gameSession.errorMessage = new JSONObject(result).getString("msg");
            // Codes 1005, 257, 2005 and 1006 are handled as failed sign-ins: sign-up data and
            // login type are left unchanged, and onAuthenticated is skipped further down.
            if (gameSession.errorCode != 1005 && gameSession.errorCode != 257 && gameSession.errorCode != 2005 && gameSession.errorCode != 1006) {
                gameSession.signUpData.setSignUpData(result);
                try {
                    JSONObject userData = new JSONObject(result).getJSONObject("data");
                    gameSession.loginType = userData.optString("ult");
                    PreferenceManagerApp.setLoginType(userData.optString("ult"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
            // Message 1003 carries the raw SP text to whichever screen receives it.
            Message msg = new Message();
            msg.what = 1003;
            msg.obj = result;
            // The main manager tries the dashboard handler, then the splash handler. If neither
            // exists, it opens Dashboard with SignUp=true and the raw data, then finishes the
            // current activity.
            if (this instanceof ConnectionManager) {

                if (DashboardActivity.mainHandler != null) {
                    LogUtils.logDebug("After SP Handler of Dashboard triggered");
                    DashboardActivity.mainHandler.sendMessage(msg);
                } else if (SplashActivity.messageHandler != null) {
                    LogUtils.logDebug("After SP Handler of Splash triggered");
                    SplashActivity.messageHandler.sendMessage(msg);
                } else {
                    LogUtils.logDebug("After SP new Dashboard Instance created");
                    Intent dashBoard = new Intent(getContext(), Dashboard.class);
                    dashBoard.putExtra("SignUp", true);
                    dashBoard.putExtra("data", result);
                    dashBoard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(dashBoard);
                    if (activity != null) {
                        activity.finish();
                    }
                }


            } else if (this instanceof GamePlaySocketManager) {

                if (PlayingScreen.messageHandler != null) {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // When the server reports rejoin 1 while the playing screen is up, RJT is sent
                    // with the user id and, if one is known, the game token.
                    if (data.has("rejoin") && data.getInt("rejoin") == 1) {
                        JSONObject json = new JSONObject();
                        json.put("_id", PreferenceManagerApp.getUid());
                        if (!TextUtils.isEmpty(gameSession.gameToken)) {
                            json.put("gt", gameSession.gameToken);
                        }
                        EmitManager.sendGameplayMessage(json, "RJT");
                    }
                }

            }

            if (gameSession.errorCode != 1005 && gameSession.errorCode != 257 && gameSession.errorCode != 2005 && gameSession.errorCode != 1006) {
                onAuthenticated();
            }
        } else if (eventName.equals("MP")) {
            // MP, NRD, NRC and NNTF are forwarded with the raw text as 1004, 1054, 1052 and 1083.
            postMessage(1004, result, true);

        } else if (eventName.equals("NRD")) {
            postMessage(1054, result, true);

        } else if (eventName.equals("NRC")) {
            JSONObject object = new JSONObject(result);
            // NRC replaces the notification count with data.ct.
            gameSession.notificationCount = object.getJSONObject("data").getInt("ct");
            postMessage(1052, result, true);

        } else if (eventName.equals("NNTF")) {
            // NNTF adds one to the count only when data.s is present and differs from this user's
            // id, so the user's own notifications are not counted.
            if (new JSONObject(result).getJSONObject("data").has("s") && !(new JSONObject(result).getJSONObject("data").getString("s").contentEquals(PreferenceManagerApp.getUid()))) {
                gameSession.notificationCount++;

            }
            postMessage(1083, result, true);
        }
    }

    /**
     * Restarts the countdown at 600 on each call. Ticks run every second, the first at once, so
     * tick k leaves 599 - k. The count first drops below 0 on tick 600, about 600 seconds after
     * the start, when the socket is dropped from the timer thread.
     */
    public void startIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        idleCountdown = 10 * 60;
        idleTimer = new Timer();
        idleTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                idleCountdown -= 1;
                if (idleCountdown < 0) {
                    if (idleTimer != null) {
                        idleTimer.cancel();
                        idleTimer = null;
                    }
                    idleDisconnected = true;
                    LogUtils.logDebug("Disconnecting Socket because device went ideal");
                    disconnectSocket();
                }
            }
        }, 0, 1 * 1000);
    }

    /**
     * Does nothing while the socket is connected. Otherwise it ticks every 5 seconds, the first
     * tick at once. Ticks 0 to 119 each call ensureConnected unless the socket has come back. Tick
     * 120, about 10 minutes in, finds reconnectAttempts below 0 and shows the reconnect dialog
     * instead.
     */
    public void startReconnectTimer(String message) {
        try {
            LogUtils.logDebug("Reconnecting Socket if was not disconnected by the user or forcefully");
            if (isSocketConnected()) {
                return;
            }
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer = null;
            }
            reconnectAttempts = 10 * 12; // 10 mins with interval of 5 seconds
            reconnectTimer = new Timer();
            reconnectTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Set on each tick so onConnectError does not add its own attempt during
                        // the loop.
                        reconnecting = true;
                        reconnectAttempts -= 1;
                        if (isSocketConnected()) {
                            if (reconnectTimer != null) {
                                reconnectTimer.cancel();
                                reconnectTimer = null;
                            }
                            reconnecting = false;
                        } else {
                            if (reconnectAttempts < 0) {
                                LogUtils.logDebug("Not able to connect after multiple reconnection attempt showing Disconnection dialog");
                                if (reconnectTimer != null) {
                                    reconnectTimer.cancel();
                                    reconnectTimer = null;
                                }

                                // The dialog is built on the UI thread, and reconnecting is
                                // cleared only there.
                                activity.runOnUiThread(() -> {
                                    dialogMessage = getContext().getString(R.string.reconnecting_message);
                                    reconnecting = false;
                                    new LoadingDialog(activity, dialogMessage);
                                });
                            } else {
                                LogUtils.logDebug("Calling socket connection from Connection Manager on Reconnection");
                                ensureConnected(message);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }, 0, 5 * 1000);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Runs only when a current access token exists and passes the check on it. Otherwise the user
     * is logged out. The payload carries the stored name, id and email and a value read from the
     * token, and it is marked reauth so the server treats it as a silent sign-in.
     */
    public void silentSignInFacebook() {
        LogUtils.logDebug("Silent Signin running for FB");
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.v()) {
            JSONObject json = new JSONObject();
            try {
                json.put("un", PreferenceManagerApp.getUserName());
                json.put("ult", "FB");
                json.put("fid", PreferenceManagerApp.getUid());
                json.put("rfc", gameSession.referralCode);
                json.put("ue", PreferenceManagerApp.getUserEmail());
                json.put("oft", accessToken.r());
                json.put("prms", new JSONArray());
                json.put("reauth", true);
                json.put("connectionInfo", PreferenceManagerApp.getNetworkInfoJson());
                json.put("usbDebugging", AppUtils.isAdbEnabled(activity));
                // Tells the server which connection is signing in, based on the subclass.
                json.put("socketType", (this instanceof ConnectionManager) ? "MAIN_CLIENT" : "GAMEPLAY_CLIENT");
                EmitManager.addDeviceInfo(json);
            } catch (JSONException e) {
                LogUtils.logException(e);
                forceLogout();

            }

            makeSocketConnection(json.toString());
        } else {
            forceLogout();
            LogUtils.logDebug("Silent Signin Access Token Expired in FB so force logout triggered from Connection Manger");
        }
    }

    /**
     * Asynchronous: the payload is built and the socket made only in the completion callback. An
     * ApiException goes to handleErrorCode, a failure retries straight away with no delay or
     * limit, and a cancel logs the user out.
     */
    public void silentSignInGoogle() {
        LogUtils.logDebug("Silent Signin running for Google");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.p).d(getContext().getResources().getString(R.string.google_server_client_id)).b().build();
        SignInTask<GoogleSignInAccount> task = GoogleSignInHelper.getClient(getContext(), gso).silentSignIn();
        task.addOnCompleteListener(new SignInCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(SignInTask<GoogleSignInAccount> task) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    JSONObject json = new JSONObject();
                    try {
                        // The uid is sent only when one is stored; a first sign-in without an id
                        // leaves it out.
                        if (PreferenceManagerApp.getUid().length() > 0) {
                            json.put("uid", PreferenceManagerApp.getUid());
                        }
                        json.put("pp", PreferenceManagerApp.getProfilePicture());
                        json.put("un", PreferenceManagerApp.getUserName());
                        json.put("ult", "google");
                        json.put("rfc", gameSession.referralCode);
                        json.put("ue", PreferenceManagerApp.getUserEmail());
                        json.put("googleToken", account.a0());
                        json.put("reauth", true);
                        json.put("connectionInfo", PreferenceManagerApp.getNetworkInfoJson());
                        json.put("usbDebugging", AppUtils.isAdbEnabled(activity));
                        json.put("socketType", (SocketConnectionManager.this instanceof ConnectionManager) ? "MAIN_CLIENT" : "GAMEPLAY_CLIENT");
                        EmitManager.addDeviceInfo(json);
                        makeSocketConnection(json.toString());
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } catch (ApiException e) {
                    LogUtils.logDebug("Silent Signin Exception in google so retrying from Connection Manger");
                    LogUtils.logException(e);
                    handleErrorCode(e.getStatusCode());
                }
            }
        });
        task.addOnFailureListener(new SignInFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.logDebug("Silent Signin Failed in google so retrying from Connection Manger");
                LogUtils.logException(e);
                silentSignInGoogle();
            }
        });
        task.addOnCanceledListener(new SignInCancelListener() {
            @Override
            public void onCancel() {
                forceLogout();
                LogUtils.logException(new Exception("Silent SignIn Cancelled for Google"));
            }
        });
    }

    /**
     * Synchronous: sends the stored phone number with the last access token and the refresh token
     * so the server can re-establish the session.
     */
    public void silentSignInPhone() {
        LogUtils.logDebug("Silent Signin running for Phone");
        JSONObject json = new JSONObject();


        try {
            if (PreferenceManagerApp.getUid().length() > 0) {
                json.put("uid", PreferenceManagerApp.getUid());
            }
            json.put("ult", "phone");
            json.put("rfc", gameSession.referralCode);
            json.put("signupPhoneNumber", PreferenceManagerApp.getSignupPhoneNumber());
            json.put("reauth", true);
            json.put("lastAccessToken", PreferenceManagerApp.getLastAccessToken());
            json.put("refreshToken", PreferenceManagerApp.getRefreshToken());
            json.put("connectionInfo", PreferenceManagerApp.getNetworkInfoJson());
            json.put("usbDebugging", AppUtils.isAdbEnabled(activity));
            json.put("socketType", (this instanceof ConnectionManager) ? "MAIN_CLIENT" : "GAMEPLAY_CLIENT");

            EmitManager.addDeviceInfo(json);

            makeSocketConnection(json.toString());


        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Marks the client as in progress, then after 5 seconds on the shared handler checks again. If
     * the SP reply has still not cleared the popup flag and the socket is not connected, the
     * silent sign-in for the login type runs again. Nothing is scheduled when no handler is set.
     */
    public void retrySilentSignIn() {
        if (socketClient != null) {
            socketClient.setSdkEnabled(true);
        }
        if (getMessageHandler() != null) {
            getMessageHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (socketClient != null && socketClient.isPopupShown() && !isSocketConnected()) {
                        if (PreferenceManagerApp.getLoginType().equals("FB")) {
                            silentSignInFacebook();
                        } else if (PreferenceManagerApp.getLoginType().equals("google")) {
                            silentSignInGoogle();
                        } else if (PreferenceManagerApp.getLoginType().equals("phone")) {
                            silentSignInPhone();
                        }
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * The countdown is 10 or the remote socketWellnessThreshold. A daemon timer ticks every second
     * from now. Example with 10: the tick at about 10 seconds sees 0 while still pending, so it
     * drops and reconnects the socket and clears pending. The next tick then cancels the timer.
     */
    public final synchronized void startWellnessTimer() {
        try {
            final int[] countdown = {10};
            wellnessPending = true;
            if (wellnessTimer != null) {
                wellnessTimer.cancel();
                wellnessTimer = null;
            }
            // Uses the context field directly rather than getContext, so it needs an assigned
            // context.
            PreferenceManagerApp context = (PreferenceManagerApp) this.context.getApplicationContext();
            if (context != null && context.remoteConfig != null) {
                countdown[0] = context.remoteConfig.socketWellnessThreshold;
            }
            wellnessTimer = new Timer(true);
            wellnessTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (isWellnessPending(SocketConnectionManager.this) && countdown[0] == 0) {
                            disconnectSocket();
                            ensureConnected(SocketConnectionManager.this.context.getString(R.string.reconnect_reason_connect));
                            setWellnessPending(SocketConnectionManager.this, false);
                        } else if (!isWellnessPending(SocketConnectionManager.this)) {
                            getWellnessTimer(SocketConnectionManager.this).cancel();
                            setWellnessTimer(SocketConnectionManager.this, null);
                        }
                        --countdown[0];
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }, 0, 1000);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The static accessors below let the timer task read and write the wellness fields of the
     * manager passed in.
     */
    public static boolean isWellnessPending(SocketConnectionManager sm) {
        return sm.wellnessPending;
    }

    public static boolean setWellnessPending(SocketConnectionManager sm, boolean pending) {
        return sm.wellnessPending = pending;
    }


    public static Timer getWellnessTimer(SocketConnectionManager sm) {
        return sm.wellnessTimer;
    }

    public static Timer setWellnessTimer(SocketConnectionManager sm, Timer timer) {
        return sm.wellnessTimer = timer;
    }

    /**
     * Dismisses any loading dialog first. For a logged-in user it acts only when this subclass's
     * own connection is down: it posts 70 with the reason message, then signs in if ConfigStore is
     * loaded, or calls the onSocketReady hook if it is not. A logged-out user is sent to login,
     * either through the splash handler or, when the app flag is set, through a new login
     * activity.
     */
    public synchronized void ensureConnected(String message) {
        if (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing()) {
            LoadingDialog.dialog.dismiss();
        }
        if (PreferenceManagerApp.isLoggedIn()) {
            LogUtils.logDebug("User is logged in. Connecting to " + ((this instanceof ConnectionManager) ? "MAIN CLIENT" : "GAME PLAY") + " socket");
            if ((this instanceof ConnectionManager && !gameSession.mainConnection.isSocketConnected() && gameSession.mainConnection != null)
                    || (this instanceof GamePlaySocketManager && !gameSession.gamePlayConnection.isSocketConnected() && gameSession.gamePlayConnection != null)) {
                JSONObject retryMessage = new JSONObject();
                try {
                    retryMessage.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reason reaches the screen handler as JSON of the form {"message": reason}.
                postMessage(70, retryMessage.toString(), true);
                if (ConfigStore.getInstance().isLoaded()) {
                    connectIfNeeded();
                } else {
                    onSocketReady();
                }
            }
        } else {
            LogUtils.logDebug("User is not logged in. Asking for login");
            if (SplashActivity.messageHandler != null) {
                SplashActivity.messageHandler.sendEmptyMessage(3511);
            } else if (PreferenceManagerApp.isAppFlagSet()) {
                LogUtils.logDebug("Splash is no longer available");
                Intent loginIntent = new Intent(getContext(), Activity_Login.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(loginIntent);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Acts only on a socket that reports connected; a socket still connecting is left as it is.
     */
    public void disconnectSocket() {
        AppLogger2.log("LUDO_LOGS", "Connection disconnected Manually");
        try {
            if (socketClient != null && socketClient.getSocket() != null && socketClient.getSocket().connected()) {

                socketClient.getSocket().disconnect();

                socketClient.setPopupShown(false);
                socketClient.setSdkEnabled(false);

                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                }
                // The popup and SDK flags are cleared, so a later connection attempt starts
                // fresh.
                // An idle disconnect also shows the idle dialog; startIdleTimer sets this flag
                // before calling in here.
                if (idleDisconnected) {
                    // Shown on the UI thread because idle disconnects come from the idle timer's
                    // thread.
                    activity.runOnUiThread(() -> {
                        dialogMessage = getContext().getString(R.string.idle_disconnected_message);
                        new LoadingDialog(activity, dialogMessage);
                    });
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * A callFrom of "SP" first schedules the sign-in retry check. If the socket is not connected
     * or not marked in progress, the event is not sent or queued: it is dropped and a reconnect is
     * started instead.
     */
    public void emitEvent(String event, String data, String callFrom) {
        if (callFrom.equals("SP")) {
            retrySilentSignIn();
        }
        if (socketClient == null || socketClient.getSocket() == null || !socketClient.getSocket().connected() || !socketClient.isSdkEnabled()) {
            LogUtils.logDebug("Trying to send an event but the scoket is not connected so calling socket connection");
            ensureConnected(getContext().getString(R.string.reconnect_reason_connect));
        } else {
            AppLogger2.log("LUDO_LOGS", "Socket ID => " + socketClient.getSocket().id());
            // data is sent as a single string argument under the event name.
            socketClient.getSocket().emit(event, data);
        }
    }
}
