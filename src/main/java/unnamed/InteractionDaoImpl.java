package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * InteractionDao over the ScreenInteraction table, in the form Room generates.
 */
public final class InteractionDaoImpl implements InteractionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ScreenInteractionEntry> __insertionAdapterOfScreenInteraction;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InteractionDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfScreenInteraction = new EntityInsertionAdapter<ScreenInteractionEntry>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ScreenInteraction` (`id`,`activity`,`state`,`viewId`,`index`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScreenInteractionEntry value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.activity == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.activity);
                }
                if (value.state == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.state);
                }
                if (value.viewId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.viewId);
                }
                if (value.index == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.index);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ScreenInteraction";
            }
        };
    }

    @Override
    public void insertAll(List<ScreenInteractionEntry> interactions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScreenInteraction.insert(interactions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
