package unnamed;

import java.util.Map;

/**
 * An action the server attaches to a banner, nudge, challenge or notification: its type (an
 * ActionHandler.ActionType name), its value (a screen name or a URL) and extra intent params.
 */
public class ActionData {
    public String type;
    public String value;
    public Map<String, String> params;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
