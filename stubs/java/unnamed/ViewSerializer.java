// Stand-in: the Facebook SDK's suggested-events view serializer (renamed; the SDK is not served here), called by unnamed/SuggestedEventsHistory.java.
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewSerializer {
    public static void appendViewInfo(View view, JSONObject json) {
        try {
            json.accumulate("classname", view.getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
    }
}
