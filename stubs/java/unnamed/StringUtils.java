// Stand-in: the Facebook SDK's Utility string helpers (renamed; the SDK is not served here), members called by unnamed/SuggestedEventsHistory.java only.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StringUtils {
    public static String mapToJsonString(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    public static Map<String, String> jsonStringToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }

    public static String hashOf(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
