// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import org.json.JSONObject;

public interface rg0 {
    void g(String event, JSONObject data);
}
