/*
 * Request whose response body is decoded as text and handed to a listener that is guarded by a
 * lock.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends BaseRequest<String> {
    public final Object lock = new Object();
    public RequestResult.Listener<String> listener;

    public StringRequest(int method, String url, RequestResult.Listener<String> listener, RequestResult.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public RequestResult<String> parseNetworkResponse(RawResponse response) {
        String parsed;
        try {
            // Bytes are decoded with the charset named in the response headers. If that charset is
            // not supported, the platform default charset is used instead. Cache headers are taken
            // from the same response.
            parsed = new String(response.data, HeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return RequestResult.success(parsed, HeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(String response) {
        RequestResult.Listener<String> listener;
        // The listener is read under the lock but called after the lock is released, so the
        // callback runs without holding it. When the listener is null, the response is dropped.
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
