/*
 * Wraps a DatabaseHelper, a CacheSource and a Converter as a DatabaseFunction. When the helper
 * calls apply with an open SQLiteDatabase, the call is passed with the three captured objects to
 * the static DatabaseHelper.runWithDatabase.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class RepositoryApplyFunction implements DatabaseHelper.DatabaseFunction {
    public final DatabaseHelper databaseHelper;
    public final CacheSource cacheSource;
    public final Converter converter;

    public RepositoryApplyFunction(DatabaseHelper databaseHelper, CacheSource cacheSource, Converter converter) {
        this.databaseHelper = databaseHelper;
        this.cacheSource = cacheSource;
        this.converter = converter;
    }

    public static DatabaseHelper.DatabaseFunction create(DatabaseHelper databaseHelper, CacheSource cacheSource, Converter converter) {
        return new RepositoryApplyFunction(databaseHelper, cacheSource, converter);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be an SQLiteDatabase, otherwise the cast throws.
        return DatabaseHelper.runWithDatabase(this.databaseHelper, this.cacheSource, this.converter, (SQLiteDatabase) obj);
    }
}
