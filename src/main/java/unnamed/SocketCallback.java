package unnamed;

/**
 * Session callback held by a socket manager (SocketConnectionManager.sessionCallback).
 */
public interface SocketCallback {
}
