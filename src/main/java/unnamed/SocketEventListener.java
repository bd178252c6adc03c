/*
 * Socket callbacks inherited from tf0 and rg0, plus onReqEvent, which receives data as a raw
 * string.
 */
package unnamed;

import org.json.JSONObject;

public interface SocketEventListener extends tf0, rg0 {
    @Override
    void e(String event);

    @Override
    void g(String event, JSONObject data);

    void onReqEvent(String event, String data);

}
