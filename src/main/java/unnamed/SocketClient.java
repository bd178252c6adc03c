package unnamed;

import io.socket.client.Socket;

/**
 * Mutable holder for the socket and the SDK and popup flags, with no synchronization.
 */
public class SocketClient {
    public Socket socket;
    public boolean sdkEnabled = false;
    public boolean popupShown = false;
    public long lastUpdated = 0L;

    public Socket getSocket() {
        return socket;
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isStale() {
        // Stale once more than 5000 ms have passed. With the default lastUpdated of 0 it is always
        // stale.
        return (System.currentTimeMillis() - lastUpdated) > 5000;
    }

    public void setLastUpdated(long time) {
        this.lastUpdated = time;
    }

    public void setPopupShown(boolean shown) {
        this.popupShown = shown;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public void setSdkEnabled(boolean enabled) {
        this.sdkEnabled = enabled;
    }

    /**
     * Disconnects the socket and removes its listeners; the flags are cleared.
     */
    public void stop() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
        popupShown = false;
        sdkEnabled = false;
    }
}
