package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * ConfigDao over the ProjectMeta table, in the form Room generates.
 */
public final class ConfigDaoImpl implements ConfigDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ProjectConfig> __insertionAdapterOfProjectConfig;

    public ConfigDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfProjectConfig = new EntityInsertionAdapter<ProjectConfig>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ProjectMeta` (`projectId`,`customerId`,`projectName`,`assistantConfigData`,`assistantConfigSchemaVersion`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectConfig value) {
                if (value.projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.projectId);
                }
                if (value.customerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.customerId);
                }
                if (value.projectName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.projectName);
                }
                if (value.assistantConfigData == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.assistantConfigData);
                }
                if (value.assistantConfigSchemaVersion == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, value.assistantConfigSchemaVersion);
                }
            }
        };
    }

    @Override
    public long insert(ProjectConfig projectConfig) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfProjectConfig.insertAndReturnId(projectConfig);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Maybe<String> loadConfigData(Integer projectId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT assistantConfigData FROM ProjectMeta WHERE projectId = ?", 1);
        if (projectId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, projectId);
        }
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String _result = null;
                Cursor _cursor = DBUtil.query(ConfigDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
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

    @Override
    public Maybe<Float> loadSchemaVersion(Integer projectId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT assistantConfigSchemaVersion FROM ProjectMeta WHERE projectId = ?", 1);
        if (projectId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, projectId);
        }
        return Maybe.fromCallable(new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Float _result = null;
                Cursor _cursor = DBUtil.query(ConfigDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getFloat(0);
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
