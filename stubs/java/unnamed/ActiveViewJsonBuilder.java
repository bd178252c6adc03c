// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveViewJsonBuilder {
    public JSONObject build(ActiveViewState p0) throws JSONException { return null; }
}
