package unnamed;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * Apache HTTP client used for the config fetch; it keeps the application context it was made
 * with.
 */
public class AppHttpClient extends DefaultHttpClient {
    public final Context context;

    public AppHttpClient(HttpParams params, Context context) {
        super(params);
        this.context = context;
    }
}
