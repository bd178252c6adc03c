package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * InteractionData over the LanguageMeta table and the AudioDetail / ScreenInteraction join, in the
 * form Room generates.
 */
public final class CacheDaoImpl implements InteractionData {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LanguageInfo> __insertionAdapterOfLanguageMeta;
    public final SharedSQLiteStatement __preparedStmtOfDeleteLanguages;

    public CacheDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfLanguageMeta = new EntityInsertionAdapter<LanguageInfo>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LanguageMeta` (`id`,`langCode`,`nativeText`,`englishText`,`chooseText`,`audioType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanguageInfo value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.langCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.langCode);
                }
                if (value.nativeText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.nativeText);
                }
                if (value.englishText == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.englishText);
                }
                if (value.chooseText == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.chooseText);
                }
                if (value.audioType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.audioType);
                }
            }
        };
        this.__preparedStmtOfDeleteLanguages = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LanguageMeta";
            }
        };
    }

    @Override
    public void insertLanguages(List<LanguageInfo> languages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLanguageMeta.insert(languages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteLanguages() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLanguages.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteLanguages.release(_stmt);
        }
    }

    @Override
    public Maybe<List<LanguageInfo>> loadLanguages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LanguageMeta", 0);
        return Maybe.fromCallable(new Callable<List<LanguageInfo>>() {
            @Override
            public List<LanguageInfo> call() throws Exception {
                Cursor _cursor = DBUtil.query(CacheDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
                    int _cursorIndexOfNativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeText");
                    int _cursorIndexOfEnglishText = CursorUtil.getColumnIndexOrThrow(_cursor, "englishText");
                    int _cursorIndexOfChooseText = CursorUtil.getColumnIndexOrThrow(_cursor, "chooseText");
                    int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audioType");
                    List<LanguageInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                        LanguageInfo _item = new LanguageInfo(_tmpId,
                                _cursor.getString(_cursorIndexOfLangCode),
                                _cursor.getString(_cursorIndexOfNativeText),
                                _cursor.getString(_cursorIndexOfEnglishText),
                                _cursor.getString(_cursorIndexOfChooseText),
                                _cursor.getString(_cursorIndexOfAudioType));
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

    @Override
    public Maybe<Integer> countLanguages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LanguageMeta", 0);
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(CacheDaoImpl.this.__db, _statement, false, null);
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

    @Override
    public Maybe<List<LocalAudioEntry>> loadAudioEntries(String activity, String state, String langCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ScreenInteraction.viewId AS id, AudioDetail.type AS sourceType, AudioDetail.value AS fileName"
                + " FROM AudioDetail INNER JOIN ScreenInteraction ON AudioDetail.screenInteractionId = ScreenInteraction.id"
                + " WHERE ScreenInteraction.activity = ? AND ScreenInteraction.state = ? AND AudioDetail.langCode = ?"
                + " ORDER BY ScreenInteraction.`index`", 3);
        if (activity == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, activity);
        }
        if (state == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, state);
        }
        if (langCode == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, langCode);
        }
        return Maybe.fromCallable(new Callable<List<LocalAudioEntry>>() {
            @Override
            public List<LocalAudioEntry> call() throws Exception {
                Cursor _cursor = DBUtil.query(CacheDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    List<LocalAudioEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LocalAudioEntry _item = new LocalAudioEntry();
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.sourceType = _cursor.getString(_cursorIndexOfSourceType);
                        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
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
}
