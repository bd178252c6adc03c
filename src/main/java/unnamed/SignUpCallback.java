package unnamed;

import org.json.JSONObject;

/**
 * Table state read from a table info reply's "data": the round number and the table status
 * (e.g. "RoundStarted"; empty when the reply has none).
 */
public class SignUpCallback {
    public final JSONObject data;
    public final int round;
    public final String status;

    public SignUpCallback(JSONObject data) {
        this.data = data;
        this.round = data.optInt("round", 0);
        this.status = data.optString("status", "");
    }

    public int getRound() {
        return round;
    }

    public String getStatus() {
        return status;
    }
}
