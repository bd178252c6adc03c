package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of a nudge list, made by the nudge screen.
 */
public class NudgeListType extends TypeToken<ArrayList<Nudge>> {
    public final Object owner;

    public NudgeListType(Object owner) {
        this.owner = owner;
    }
}
