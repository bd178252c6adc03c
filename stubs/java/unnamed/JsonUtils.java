// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import org.json.JSONObject;

public class JsonUtils {
    public static Object parseExtras(JSONObject p0) { return null; }
    public static Object parsePrice(JSONObject p0) { return null; }
}
