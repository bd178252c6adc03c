// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import org.json.JSONException;

public class AdLogger {
    public static void logError(String p0, JSONException p1) {}
}
