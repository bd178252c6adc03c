// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class RequestBuilder {
    public void setAdJson(String p0) {}
    public void setAdType(Object p0) {}
    public void setVersion(Object p0) {}
    public void setAdUnit(Object p0) {}
    public RequestBuilder(Context p0) {
    }
}
