package unnamed;

/**
 * Told by the game-server connection when it connects, fails and authenticates.
 */
public interface SocketEventCallback {

    void onConnectionEstablished();

    void onConnectionFailed();

    void onAuthenticated();
}
