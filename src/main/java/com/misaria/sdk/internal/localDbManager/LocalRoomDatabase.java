/*
 * Abstract Room database that declares one accessor for each of its five data-access types
 * (config, audio, interaction, session and cache). Callers get a DAO from an instance of this
 * class and run their queries through it.
 */
package com.misaria.sdk.internal.localDbManager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AudioDao;
import unnamed.ConfigDao;
import unnamed.InteractionDao;
import unnamed.InteractionData;
import unnamed.SessionDao;

public abstract class LocalRoomDatabase extends RoomDatabase {
    public abstract ConfigDao configDao();
    public abstract AudioDao audioDao();
    public abstract InteractionDao interactionDao();
    public abstract SessionDao sessionDao();
    public abstract InteractionData cacheDao();

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return null;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }
}
