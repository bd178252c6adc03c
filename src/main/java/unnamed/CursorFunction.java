/*
 * Binds a DatabaseHelper, an item list and a CacheSource into a DatabaseFunction whose apply
 * passes them, with a Cursor, to DatabaseHelper.applyToCursor and returns that result.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public final class CursorFunction implements DatabaseHelper.DatabaseFunction {
    public final DatabaseHelper database;
    public final List items;
    public final CacheSource converter;

	public CursorFunction(DatabaseHelper database,
                           List items, CacheSource converter) {
        this.database = database;
        this.items = items;
        this.converter = converter;
	}

    @Override
    public final Object apply(Object obj) {
        // The argument must be a Cursor; any other type throws ClassCastException here.
        return DatabaseHelper.applyToCursor(
                this.database, this.items,
                this.converter,
                (Cursor) obj);
    }

    public static DatabaseHelper.DatabaseFunction create(DatabaseHelper database,
                                                         List items, CacheSource converter) {
        return new CursorFunction(database, items, converter);
    }

}
