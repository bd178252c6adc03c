/*
 * Room implementation of SessionDao for the DataVersion table. It offers one transactional
 * insert-or-replace and three queries returned as RxJava Maybe values. Each row has a string key,
 * a float value, and project id and deployment number columns that every query filters on. Inserts
 * go through an adapter built once in the constructor. Each query acquires a RoomSQLiteQuery,
 * binds its arguments, and maps the cursor back to LocalVersionEntry objects or a single Float
 * inside the deferred Callable.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

/**
 * Each query method binds its arguments right away but runs the SQL only when the Callable passed
 * to Maybe.fromCallable is invoked.
 */
public final class DataVersionDao implements SessionDao {
    /**
     * Shared by the insertion adapter and every query Callable.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LocalVersionEntry> __insertionAdapterOfDataVersionEntry;

    public DataVersionDao(RoomDatabase db) {
        this.__db = db;
        // Bind indices 1 to 4 must follow the column order in createQuery(): versionKey, versionValue,
        // projectId, deploymentNumber. Null fields are bound as SQL NULL.
        this.__insertionAdapterOfDataVersionEntry = new EntityInsertionAdapter<LocalVersionEntry>(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalVersionEntry value) {
                if (value.getVersionKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVersionKey());
                }
                if (value.getVersionValue() == null) {
                    statement.bindNull(2);
                } else {
                    // The Float is widened to double for bindDouble, which is exact.
                    statement.bindDouble(2, value.getVersionValue().floatValue());
                }
                if (value.getProjectId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getProjectId().intValue());
                }
                if (value.getDeploymentNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getDeploymentNumber().intValue());
                }
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique constraint is replaced instead of making the
                // insert fail.
                return "INSERT OR REPLACE INTO `DataVersion` (`versionKey`,`versionValue`,`projectId`,`deploymentNumber`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override // unnamed.SessionDao
    public void insert(LocalVersionEntry dataVersionEntry) {
        // Room check that throws if this thread is inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if this insert does not throw; endTransaction() runs in every case through
            // finally.
            this.__insertionAdapterOfDataVersionEntry.insert(dataVersionEntry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // unnamed.SessionDao
    public Maybe<List<LocalVersionEntry>> loadByKeys(String key1, String key2, String key3, Integer projectId, Integer deploymentNumber) {
        // The IN list always takes exactly three keys. SQL NULL never matches with IN or =, so a
        // null key just drops out of the match, and a null projectId or deploymentNumber yields an
        // empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from DataVersion WHERE versionKey IN (?, ?, ?) and projectId= ? and deploymentNumber = ?", 5);
        if (key1 == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key1);
        }
        if (key2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, key2);
        }
        if (key3 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, key3);
        }
        if (projectId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, projectId.intValue());
        }
        if (deploymentNumber == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, deploymentNumber.intValue());
        }
        // The Callable runs on each subscription, so re-subscribing reruns the query with the same
        // bindings. The list is never null, so the Maybe always emits, possibly an empty list.
        return Maybe.fromCallable(new Callable<List<LocalVersionEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalVersionEntry> call() throws Exception {
                Cursor _cursor = DBUtil.query(DataVersionDao.this.__db, _statement, false, null);
                try {
                    // Throws if the column is absent, so a schema mismatch fails the Maybe with an
                    // error instead of reading the wrong column.
                    int _cursorIndexOfVersionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "versionKey");
                    int _cursorIndexOfVersionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "versionValue");
                    int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                    int _cursorIndexOfDeploymentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentNumber");
                    int _cursorSize = _cursor.getCount();
                    // The list is pre-sized to the row count so it does not grow while filling.
                    List<LocalVersionEntry> _result = new ArrayList<>(_cursorSize);
                    while (_cursor.moveToNext()) {
                        Float _tmpVersionValue = null;
                        String _tmpVersionKey = _cursor.getString(_cursorIndexOfVersionKey);
                        // The NULL check keeps a missing value as null instead of a numeric
                        // default from getFloat.
                        if (!_cursor.isNull(_cursorIndexOfVersionValue)) {
                            _tmpVersionValue = Float.valueOf(_cursor.getFloat(_cursorIndexOfVersionValue));
                        }
                        LocalVersionEntry _item = new LocalVersionEntry(_tmpVersionKey, _tmpVersionValue);
                        // Despite its name, _tmpProjectId receives the deploymentNumber column;
                        // the project id is set directly in the line below.
                        Integer _tmpProjectId = null;
                        _item.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProjectId)));
                        if (!_cursor.isNull(_cursorIndexOfDeploymentNumber)) {
                            _tmpProjectId = Integer.valueOf(_cursor.getInt(_cursorIndexOfDeploymentNumber));
                        }
                        _item.setDeploymentNumber(_tmpProjectId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when column lookup or mapping throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement goes back to Room's pool only when this Callable is
                // garbage-collected, so it stays bound for any later subscription.
                _statement.release();
            }
        });
    }

    @Override // unnamed.SessionDao
    public Maybe<List<LocalVersionEntry>> loadByProjectAndDeployment(Integer projectId, Integer deploymentNumber) {
        // LIKE 'audio%' matches keys starting with "audio". SQLite's LIKE ignores ASCII case by
        // default, so "Audio1" also matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DataVersion WHERE versionKey LIKE 'audio%' and projectId= ? and deploymentNumber = ?", 2);
        if (projectId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, projectId.intValue());
        }
        if (deploymentNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, deploymentNumber.intValue());
        }
        return Maybe.fromCallable(new Callable<List<LocalVersionEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalVersionEntry> call() throws Exception {
                Cursor _cursor = DBUtil.query(DataVersionDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfVersionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "versionKey");
                    int _cursorIndexOfVersionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "versionValue");
                    int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                    int _cursorIndexOfDeploymentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentNumber");
                    int _cursorSize = _cursor.getCount();
                    List<LocalVersionEntry> _result = new ArrayList<>(_cursorSize);
                    while (_cursor.moveToNext()) {
                        Float _tmpVersionValue = null;
                        String _tmpVersionKey = _cursor.getString(_cursorIndexOfVersionKey);
                        if (!_cursor.isNull(_cursorIndexOfVersionValue)) {
                            _tmpVersionValue = Float.valueOf(_cursor.getFloat(_cursorIndexOfVersionValue));
                        }
                        LocalVersionEntry _item = new LocalVersionEntry(_tmpVersionKey, _tmpVersionValue);
                        Integer _tmpProjectId = null;
                        _item.setProjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProjectId)));
                        if (!_cursor.isNull(_cursorIndexOfDeploymentNumber)) {
                            _tmpProjectId = Integer.valueOf(_cursor.getInt(_cursorIndexOfDeploymentNumber));
                        }
                        _item.setDeploymentNumber(_tmpProjectId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // unnamed.SessionDao
    public Maybe<Float> loadVersionValue(String key, Integer projectId, Integer deploymentNumber) {
        // Only the first row's versionValue is read, even if several rows match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT versionValue from DataVersion WHERE versionKey= ? and projectId= ? and deploymentNumber = ?", 3);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        if (projectId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, projectId.intValue());
        }
        if (deploymentNumber == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, deploymentNumber.intValue());
        }
        return Maybe.fromCallable(new Callable<Float>() {
            @Override // java.util.concurrent.Callable
            public Float call() throws Exception {
                Float _result = null;
                Cursor _cursor = DBUtil.query(DataVersionDao.this.__db, _statement, false, null);
                try {
                    // moveToFirst is false when nothing matched, and isNull(0) is true for a
                    // stored NULL. Either way the result stays null, and Maybe.fromCallable then
                    // completes empty instead of emitting.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Float.valueOf(_cursor.getFloat(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
