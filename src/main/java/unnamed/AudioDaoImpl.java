package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * AudioDao over the AudioDetail table, in the form Room generates.
 */
public final class AudioDaoImpl implements AudioDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<AudioDetail> __insertionAdapterOfAudioDetail;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByLanguage;

    public AudioDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAudioDetail = new EntityInsertionAdapter<AudioDetail>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AudioDetail` (`rowId`,`type`,`value`,`langCode`,`screenInteractionId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioDetail value) {
                // A null rowId lets AUTOINCREMENT pick the next one.
                if (value.rowId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.rowId);
                }
                if (value.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.type);
                }
                if (value.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.value);
                }
                if (value.langCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.langCode);
                }
                if (value.screenInteractionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.screenInteractionId);
                }
            }
        };
        this.__preparedStmtOfDeleteByLanguage = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AudioDetail WHERE langCode = ?";
            }
        };
    }

    @Override
    public void insertAll(List<AudioDetail> audioDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAudioDetail.insert(audioDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByLanguage(String langCode) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLanguage.acquire();
        if (langCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, langCode);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByLanguage.release(_stmt);
        }
    }

    @Override
    public Maybe<Integer> countByLanguage(String langCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AudioDetail WHERE langCode = ?", 1);
        if (langCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, langCode);
        }
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(AudioDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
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
