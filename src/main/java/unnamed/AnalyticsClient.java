package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the assistant's analytics events, one JSON post each, to the endpoint in the setting
 * R.string.misaria_analytics_url. Events are sent in order on one background thread; a failed
 * send is logged and dropped.
 */
public final class AnalyticsClient {

    public static final String TAG = "AnalyticsClient";
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String token;
    public final String endpoint;
    public final OkHttpClient httpClient = new OkHttpClient();
    public final ExecutorService sender = Executors.newSingleThreadExecutor();

    public AnalyticsClient(String token, String endpoint) {
        this.token = token;
        this.endpoint = endpoint;
    }

    public static AnalyticsClient create(Context context, String token) {
        return new AnalyticsClient(token, context.getString(R.string.misaria_analytics_url));
    }

    /**
     * Posts {"event": eventName, "properties": properties + token and time}.
     */
    public void track(String eventName, JSONObject properties) {
        final JSONObject event = new JSONObject();
        try {
            JSONObject props = properties == null ? new JSONObject() : new JSONObject(properties.toString());
            props.put("token", token);
            props.put("time", System.currentTimeMillis());
            event.put("event", eventName);
            event.put("properties", props);
        } catch (JSONException e) {
            AssistantUtils.log('e', TAG, "Error building analytics event " + eventName);
            return;
        }
        if (sender.isShutdown())
            return;
        sender.execute(() -> send(event));
    }

    public void send(JSONObject event) {
        Request request = new Request.Builder()
                .url(endpoint)
                .post(RequestBody.create(JSON, event.toString()))
                .build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful())
                AssistantUtils.log('e', TAG, "Analytics event rejected: HTTP " + response.code());
        } catch (IOException e) {
            AssistantUtils.log('e', TAG, "Error sending analytics event: " + e.getMessage());
        }
    }

    /**
     * Sends the events already queued, then stops.
     */
    public void shutdown() {
        sender.shutdown();
    }
}
