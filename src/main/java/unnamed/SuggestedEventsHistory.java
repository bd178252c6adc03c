/*
 * Keeps a process-wide map from event-and-path keys to button text. The map is loaded once from
 * shared preferences and written back as JSON after each addition. A view and its ancestors can
 * also be serialized into one JSON object and hashed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Instrumented
public final class SuggestedEventsHistory {
    public static final Map<String, String> historyMap = new HashMap();
    public static final AtomicBoolean loaded = new AtomicBoolean(false);
    public static SharedPreferences prefs;

    public static void addEvent(String eventAndPath, String buttonText) {
        // Loading first means the write below keeps previously saved entries, and prefs is set
        // before edit() uses it.
        if (!loaded.get()) {
            loadHistory();
        }

        historyMap.put(eventAndPath, buttonText);
        // The whole map is serialized on every addition, and apply writes it asynchronously.
        prefs.edit().putString("SUGGESTED_EVENTS_HISTORY", StringUtils.mapToJsonString(historyMap)).apply();
    }

    public static String serializeViewTree(View view) {
        JSONObject json = new JSONObject();

        // Walks from the view up through ViewUtils.getParent until it reaches null, appending each
        // level into the same JSON object.
        for(View v = view; v != null; v = ViewUtils.getParent(v)) {
            ViewSerializer.appendViewInfo(v, json);
        }

        return StringUtils.hashOf(JSONObjectInstrumentation.toString(json));
    }

    public static void loadHistory() {
        if (loaded.get()) {
            return;
        }

        prefs = AppContext.getApplicationContext().getSharedPreferences("com.facebook.internal.SUGGESTED_EVENTS_HISTORY", 0);
        // Mode 0 is MODE_PRIVATE, and the loaded flag is set only after the map has been filled.
        historyMap.putAll(StringUtils.jsonStringToMap(prefs.getString("SUGGESTED_EVENTS_HISTORY", "")));
        loaded.set(true);
    }

    public static String lookup(String eventAndPath) {
        return historyMap.containsKey(eventAndPath) ? (String)historyMap.get(eventAndPath) : null;
    }
}
