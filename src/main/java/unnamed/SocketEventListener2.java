package unnamed;

/**
 * Socket lifecycle callbacks a socket manager wires to its socket.io events.
 */
public interface SocketEventListener2 {
    void onConnectTimeout(Object... args);

    void onConnect(String preConnectData, Object... args);

    void onDisconnect(Object... args);

    void onConnectError(Object... args);

    void onLatencyReceived(Object... args);

    void onError(Object... args);
}
