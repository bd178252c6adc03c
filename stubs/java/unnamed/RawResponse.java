// Stand-in: Volley's NetworkResponse (renamed; the bundled Volley is not served here), fields read by unnamed/StringRequest.java only.
package unnamed;

import java.util.Map;

public class RawResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public RawResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
