// Stand-in: Volley's Response (renamed; the bundled Volley is not served here), members used by unnamed/StringRequest.java only.
package unnamed;

public class RequestResult<T> {
    public final T result;
    public final Object cacheEntry;

    public RequestResult(T result, Object cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static <T> RequestResult<T> success(T result, Object cacheEntry) {
        return new RequestResult<>(result, cacheEntry);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }
}
