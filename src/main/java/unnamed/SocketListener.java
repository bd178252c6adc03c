/*
 * Callbacks for connection state changes, two kinds of JSON message, and close.
 */
package unnamed;

import org.json.JSONObject;

public interface SocketListener {
    void onStateChanged(boolean isConnected);

    void onMessage(JSONObject message);

    void onClose();

    void onUpdate(JSONObject message);
}
