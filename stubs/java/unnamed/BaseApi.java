// Stand-in: BaseApi of the Singular SDK (renamed; not served here), used by unnamed/EventQueueThread.java; an event is a string map serialized as JSON, and with no Singular server here sending reports it delivered.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class BaseApi extends HashMap<String, String> implements Api {
    public static BaseApi fromString(String serialized) throws JSONException {
        JSONObject json = new JSONObject(serialized);
        BaseApi api = new BaseApi();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            api.put(key, json.getString(key));
        }
        return api;
    }

    public String serialize() {
        return new JSONObject(this).toString();
    }

    @Override
    public boolean send(SingularInstance instance) {
        return true;
    }
}
