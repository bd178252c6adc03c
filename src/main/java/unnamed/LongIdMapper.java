package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Function that calls b30.H with a fixed row id and the given database.
 */
public final class LongIdMapper implements b30.b {
    public final long rowId;

    public LongIdMapper(long rowId) {
        this.rowId = rowId;
    }

    public static b30.b of(long rowId) {
        return new LongIdMapper(rowId);
    }

    /**
     * The argument must be a SQLiteDatabase, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object arg) {
        return b30.H(rowId, (SQLiteDatabase)arg);
    }
}
