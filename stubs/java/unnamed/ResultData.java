// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import org.json.JSONObject;

public class ResultData {
    public ResultData(ConfigData p0, JSONObject p1, Settings2 p2) {
    }
}
