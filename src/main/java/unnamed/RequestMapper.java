/*
 * Converts an AdRequestInfo into a new RequestBuilder. It copies the request's ad type and JSON,
 * takes the version from config field a and the ad unit from params.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbg;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public final class RequestMapper implements Mapper {
    public final Context context;
    public final zzbbg config;
    public final AdConfig2 params;

    public RequestMapper(Context context, zzbbg config, AdConfig2 params) {
        this.context = context;
        this.config = config;
        this.params = params;
    }

    @Override
    public final Object apply(Object obj) {
        AdRequestInfo requestInfo = (AdRequestInfo) obj;
        // A fresh builder is made on each call, bound to the stored context.
        RequestBuilder builder = new RequestBuilder(this.context);
        builder.setAdType(requestInfo.adType);
        JSONObject adJson = requestInfo.adJson;
        // A JSONObject is serialized through JSONObjectInstrumentation.toString rather than
        // directly, so the conversion goes through the instrumentation helper.
        builder.setAdJson(!(adJson instanceof JSONObject) ? adJson.toString() : JSONObjectInstrumentation.toString(adJson));
        builder.setVersion(this.config.a);
        builder.setAdUnit(this.params.adUnit);
        return builder;
    }
}
