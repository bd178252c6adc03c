package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The nudge codes already shown, per user id; kept as JSON under the "shownNudges" preference.
 */
public class ShownNudges {
    public HashMap<String, ArrayList<String>> records = new HashMap<>();

    /** The codes shown to this user; an empty list when none. */
    public ArrayList<String> getRecord(String uid) {
        ArrayList<String> codes = records.get(uid);
        return codes != null ? codes : new ArrayList<>();
    }

    public void addRecord(String uid, String code) {
        ArrayList<String> codes = records.get(uid);
        if (codes == null) {
            codes = new ArrayList<>();
            records.put(uid, codes);
        }
        if (!codes.contains(code)) {
            codes.add(code);
        }
    }
}
