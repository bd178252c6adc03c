// Stand-in: datatransport's SQLiteEventStore (renamed; the bundled transport runtime is not served here), members called by unnamed/CursorFunction.java and RepositoryApplyFunction.java only.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseHelper {
    public interface DatabaseFunction {
        Object apply(Object input);
    }

    public static Object applyToCursor(DatabaseHelper helper, List items, CacheSource source, Cursor cursor) {
        return null;
    }

    public static Object runWithDatabase(DatabaseHelper helper, CacheSource source, Converter converter, SQLiteDatabase db) {
        return null;
    }
}
