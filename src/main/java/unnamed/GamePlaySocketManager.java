package unnamed;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import io.socket.client.Socket;

import org.json.JSONException;

/**
 * Socket manager of the gameplay server. The URL comes from the table or tournament reply; no
 * config fetch is needed before connecting. Server events not handled by the base class are
 * posted to the screen handler under their what code.
 */
public class GamePlaySocketManager extends SocketConnectionManager {

    /**
     * Gameplay events and the what codes the playing screen handles them under.
     */
    public static final Map<String, Integer> EVENT_CODES = new HashMap<>();

    static {
        EVENT_CODES.put("GTI", 1006);
        EVENT_CODES.put("JOIN_TOURNAMENT_TABLE", 1006);
        EVENT_CODES.put("CREATE_PWF_TABLE", 1006);
        EVENT_CODES.put("PWF_FIND_TABLE_AND_JOIN", 1006);
        EVENT_CODES.put("RJT", 1006);
        EVENT_CODES.put("SEAT", 1007);
        EVENT_CODES.put("LT", 1009);
        EVENT_CODES.put("TURN_STARTED", 1012);
        EVENT_CODES.put("ROUND_START", 1013);
        EVENT_CODES.put("MISSED_TURN", 1014);
        EVENT_CODES.put("BOOT_COINS", 1015);
        EVENT_CODES.put("WINNER", 1020);
        EVENT_CODES.put("RESET_DICE", 1074);
        EVENT_CODES.put("MUK", 5024);
        EVENT_CODES.put("MVL", 5023);
        EVENT_CODES.put("RC", 2778);
        EVENT_CODES.put("DICE_SEQUENCE", 2777);
        EVENT_CODES.put("REQUEST_FAILED", 2737);
    }

    public String serverUrl;
    public Long tournamentLtid;
    public GameConnectionCallback connectionCallback;

    public GamePlaySocketManager(GameSession gameSession, String serverUrl) {
        this.gameSession = gameSession;
        this.serverUrl = serverUrl;
        this.listener = this;
    }

    public GamePlaySocketManager(GameSession gameSession, String serverUrl, Long tournamentLtid) {
        this(gameSession, serverUrl);
        this.tournamentLtid = tournamentLtid;
    }

    @Override
    public String getSocketUrl() {
        return serverUrl;
    }

    @Override
    public synchronized void makeSocketConnection(String sp) {
        Socket before = socketClient.getSocket();
        super.makeSocketConnection(sp);
        Socket socket = socketClient.getSocket();
        // A request dropped by the base class keeps the running socket and its listeners.
        if (socket == null || socket == before) {
            return;
        }
        socket.on("res", messageListener);
        socket.on("connect_error", args -> listener.onConnectError(args));
        socket.on("connect_timeout", args -> listener.onConnectTimeout(args));
        socket.on("connect", args -> listener.onConnect(sp, args));
        socket.on("disconnect", args -> listener.onDisconnect(args));
        socket.on("error", args -> listener.onError(args));
        socket.on("pong", args -> listener.onLatencyReceived(args));
        socket.connect();
    }

    /**
     * The gameplay socket needs no config, so a ready state connects at once.
     */
    @Override
    public void onSocketReady() {
        super.onSocketReady();
        connectIfNeeded();
    }

    @Override
    public synchronized void onConnect(String preConnectData, Object... args) {
        super.onConnect(preConnectData, args);
        if (connectionCallback != null) {
            connectionCallback.onConnected();
        }
    }

    @Override
    public synchronized void onConnectError(Object... args) {
        super.onConnectError(args);
        if (connectionCallback != null) {
            connectionCallback.onConnectionFailed();
        }
    }

    @Override
    public void onAuthenticated() {
        super.onAuthenticated();
        if (connectionCallback != null) {
            connectionCallback.onAuthenticated();
        }
    }

    @Override
    public void handleServerEvent(String event, String data) throws JSONException {
        super.handleServerEvent(event, data);
        Integer what = EVENT_CODES.get(event);
        if (what != null && messageHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = data;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Drops the socket on a background thread.
     */
    public void release() {
        new Thread(new ReleaseRunnable(this)).start();
    }
}
