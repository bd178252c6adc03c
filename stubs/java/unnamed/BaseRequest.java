// Stand-in: Volley's Request (renamed; the bundled Volley is not served here), extended by unnamed/StringRequest.java.
package unnamed;

public abstract class BaseRequest<T> {
    public final int method;
    public final String url;
    public final RequestResult.ErrorListener errorListener;

    public BaseRequest(int method, String url, RequestResult.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract RequestResult<T> parseNetworkResponse(RawResponse response);

    public abstract void deliverResponse(T response);
}
