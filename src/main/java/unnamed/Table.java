package unnamed;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A table from a table info reply's data: its id ("_id"), whether it is private ("_ip" 1), and
 * its seats ("pi"), one JSON object per seat; an empty object is a free seat, a taken seat holds
 * the player's "ui" ({"_id", "un", "pp", ...}).
 */
public class Table {

    public String id;
    public boolean privateTable;
    public JSONArray seats;
    public int playerCount;

    public Table(JSONObject data) {
        id = data.optString("_id");
        privateTable = data.optInt("_ip", 0) == 1;
        seats = data.optJSONArray("pi");
        if (seats == null) {
            seats = new JSONArray();
        }
        for (int i = 0; i < seats.length(); i++) {
            if (!isSeatEmpty(i)) {
                playerCount++;
            }
        }
    }

    public String getId() {
        return id;
    }

    public boolean isPrivateTable() {
        return privateTable;
    }

    public JSONArray getSeats() {
        return seats;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public boolean isSeatEmpty(int seatIndex) {
        JSONObject seat = seats.optJSONObject(seatIndex);
        return seat == null || seat.optJSONObject("ui") == null;
    }

    /**
     * The seat of the player with this user id, or -1.
     */
    public int getSeatIndex(String uid) {
        for (int i = 0; i < seats.length(); i++) {
            JSONObject seat = seats.optJSONObject(i);
            JSONObject ui = seat != null ? seat.optJSONObject("ui") : null;
            if (ui != null && uid != null && uid.equals(ui.optString("_id"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the signed-in player has a seat here.
     */
    public boolean isSeated() {
        return getSeatIndex(PreferenceManagerApp.getUid()) != -1;
    }
}
