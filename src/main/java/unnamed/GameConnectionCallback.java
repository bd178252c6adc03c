package unnamed;

/**
 * Progress of a gameplay socket connection, reported by GamePlaySocketManager.
 */
public interface GameConnectionCallback {
    void onConnected();

    void onConnectionFailed();

    void onAuthenticated();
}
