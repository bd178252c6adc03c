package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of a nudge list, made by the dashboard.
 */
public class NudgeListToken extends TypeToken<ArrayList<Nudge>> {
    public final Object owner;

    public NudgeListToken(Object owner) {
        this.owner = owner;
    }
}
