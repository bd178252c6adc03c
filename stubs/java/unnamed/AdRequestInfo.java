// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class AdRequestInfo extends AdConfig {
    public Object reportingTag;
    public boolean requiresActivation;
    public AdSource adSource;
    public boolean preloaded;
    public Object webViewSettings;
    public List<AdPlacement> placements;
    public JSONObject serverParameters;
    public Object adapterConfig;
    public int impressionType;
    public boolean omidEnabled;
    public OmidSettings omidSettings;

    public static class OmidSettings {
        public String getVideoEventsOwner() { return null; }
    }
    public Object adType;
    public JSONObject adJson;
}
