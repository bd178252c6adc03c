// Stand-in: obfuscated SQLiteEventStore of the bundled datatransport runtime (not served here), members called by unnamed/DbCallbackFunction.java and LongIdMapper.java only.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class b30 {
    public interface b {
        Object apply(Object input);
    }

    public static Object O(b30 store, zz context, SQLiteDatabase db) {
        return null;
    }

    public static Object H(long rowId, SQLiteDatabase db) {
        return null;
    }
}
