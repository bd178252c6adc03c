/*
 * Defines the SQLite schema behind LocalRoomDatabase and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * five app tables plus room_master_table, then passes that callback into the
 * SupportSQLiteOpenHelper built by the configured factory. Schema statements go through the New
 * Relic SQLite wrapper when the handle is a framework SQLiteDatabase, and straight to execSQL
 * otherwise. onOpen keeps the opened handle and starts the invalidation tracker, which watches the
 * same five tables that clearAllTables empties. Each DAO accessor builds its implementation on
 * first call and reuses it afterward.
 */
package com.misaria.sdk.internal.localDbManager;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AudioDao;
import unnamed.AudioDaoImpl;
import unnamed.CacheDaoImpl;
import unnamed.ConfigDao;
import unnamed.ConfigDaoImpl;
import unnamed.DataVersionDao;
import unnamed.InteractionData;
import unnamed.InteractionDao;
import unnamed.InteractionDaoImpl;
import unnamed.SessionDao;

@Instrumented
public final class LocalRoomDatabase_Impl extends LocalRoomDatabase {
  /**
   * Filled on the first interactionDao() call. It is volatile so the unlocked first read in the
   * accessor sees an instance that was fully built under the lock.
   */
  public volatile InteractionDao _interactionDao;

  /**
   * Filled on the first cacheDao() call with the CacheDaoImpl that method creates.
   */
  public volatile InteractionData _cacheDao;

  public volatile AudioDao _audioDao;

  public volatile ConfigDao _configDao;

  /**
   * Filled on the first sessionDao() call. It holds the DataVersionDao instance created there.
   */
  public volatile SessionDao _sessionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2. The two strings after it are the identity hash and
    // the legacy hash, which RoomOpenHelper compares with the row stored in room_master_table when
    // it opens an existing file. For that reason, createAllTables must write the same identity
    // hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both branches run the same SQL. Only a framework SQLiteDatabase goes through the New
        // Relic wrapper; any other SupportSQLiteDatabase runs the statement directly. Keep the two
        // strings identical in every pair below.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioDetail` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `value` TEXT, `langCode` TEXT, `screenInteractionId` INTEGER)");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `AudioDetail` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `value` TEXT, `langCode` TEXT, `screenInteractionId` INTEGER)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // `index` is an SQL keyword, so the backticks are what make it usable as a column name.
          // The validation map below uses the bare name.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ScreenInteraction` (`id` INTEGER, `activity` TEXT, `state` TEXT, `viewId` TEXT, `index` INTEGER, PRIMARY KEY(`id`))");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ScreenInteraction` (`id` INTEGER, `activity` TEXT, `state` TEXT, `viewId` TEXT, `index` INTEGER, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageMeta` (`id` INTEGER, `langCode` TEXT, `nativeText` TEXT, `englishText` TEXT, `chooseText` TEXT, `audioType` TEXT, PRIMARY KEY(`id`))");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LanguageMeta` (`id` INTEGER, `langCode` TEXT, `nativeText` TEXT, `englishText` TEXT, `chooseText` TEXT, `audioType` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectMeta` (`projectId` INTEGER, `customerId` INTEGER, `projectName` TEXT, `assistantConfigData` TEXT, `assistantConfigSchemaVersion` REAL, PRIMARY KEY(`projectId`))");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ProjectMeta` (`projectId` INTEGER, `customerId` INTEGER, `projectName` TEXT, `assistantConfigData` TEXT, `assistantConfigSchemaVersion` REAL, PRIMARY KEY(`projectId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // DataVersion is the only table with NOT NULL columns and a composite key. For example,
          // rows ("k", 1, 1) and ("k", 1, 2) can coexist, while a second ("k", 1, 1) conflicts
          // with the first.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DataVersion` (`versionKey` TEXT NOT NULL, `versionValue` REAL, `projectId` INTEGER NOT NULL, `deploymentNumber` INTEGER NOT NULL, PRIMARY KEY(`versionKey`, `projectId`, `deploymentNumber`))");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DataVersion` (`versionKey` TEXT NOT NULL, `versionValue` REAL, `projectId` INTEGER NOT NULL, `deploymentNumber` INTEGER NOT NULL, PRIMARY KEY(`versionKey`, `projectId`, `deploymentNumber`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // This bookkeeping table holds the identity hash. dropAllTables leaves it in place, so
          // after a drop-and-recreate the INSERT OR REPLACE below overwrites its one row rather
          // than adding a new one.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The fixed id under INSERT OR REPLACE means a rerun overwrites the single row instead
          // of adding another. This hash literal is the same as the first hash passed to
          // RoomOpenHelper below, so change both together whenever the schema changes.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09664af5e6c357db50621e66a3bbc4b3')");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09664af5e6c357db50621e66a3bbc4b3')");
        }
      }

      // Drops only the five app tables. If createAllTables runs afterward, it rebuilds them empty
      // and rewrites the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `AudioDetail`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `AudioDetail`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ScreenInteraction`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ScreenInteraction`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `LanguageMeta`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LanguageMeta`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ProjectMeta`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ProjectMeta`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `DataVersion`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DataVersion`");
        }
        // Callbacks run only after every drop has finished. mCallbacks is null when none were
        // registered, so each forwarding loop here is guarded. The index loop reads the size once
        // before it starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to registered callbacks, because the tables themselves come from
      // createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker is initialised before user callbacks run. A
        // callback that queries the database or relies on change tracking therefore finds both
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Intentionally empty, because no step is needed before a migration runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // None of the five tables here is an FTS table, so the trigger cleanup usually has nothing
      // to remove.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Post-migration work is delegated to DBUtil, while onPreMigrate does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo and compares it with what TableInfo.read finds
        // in the file. Column arguments are name, type affinity, notNull, primary-key position (0
        // means not in the key) and default value. Here rowId at position 1 is the sole key, and
        // every map is sized to its column count: 5, 5, 6, 5 and 4.
        final HashMap<String, TableInfo.Column> _columnsAudioDetail = new HashMap<String, TableInfo.Column>(5);
        _columnsAudioDetail.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, 1));
        _columnsAudioDetail.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAudioDetail.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsAudioDetail.put("langCode", new TableInfo.Column("langCode", "TEXT", false, 0, null, 1));
        _columnsAudioDetail.put("screenInteractionId", new TableInfo.Column("screenInteractionId", "INTEGER", false, 0, null, 1));
        // No foreign keys or indices are declared for any table, so every expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioDetail = new TableInfo("AudioDetail", _columnsAudioDetail, _foreignKeysAudioDetail, _indicesAudioDetail);
        final TableInfo _existingAudioDetail = TableInfo.read(_db, "AudioDetail");
        // Validation returns at the first table that differs. If AudioDetail and DataVersion both
        // differ, only AudioDetail is reported. The message prints expected and found side by side
        // for comparison.
        if (! _infoAudioDetail.equals(_existingAudioDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioDetail(com.misaria.sdk.internal.localDbManager.entities.AudioDetail).\n"
                  + " Expected:\n" + _infoAudioDetail + "\n"
                  + " Found:\n" + _existingAudioDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsScreenInteraction = new HashMap<String, TableInfo.Column>(5);
        _columnsScreenInteraction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsScreenInteraction.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, 1));
        _columnsScreenInteraction.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsScreenInteraction.put("viewId", new TableInfo.Column("viewId", "TEXT", false, 0, null, 1));
        // The key is the bare word index, with no backticks, because the map holds column names
        // rather than SQL text.
        _columnsScreenInteraction.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenInteraction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenInteraction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenInteraction = new TableInfo("ScreenInteraction", _columnsScreenInteraction, _foreignKeysScreenInteraction, _indicesScreenInteraction);
        final TableInfo _existingScreenInteraction = TableInfo.read(_db, "ScreenInteraction");
        if (! _infoScreenInteraction.equals(_existingScreenInteraction)) {
          return new RoomOpenHelper.ValidationResult(false, "ScreenInteraction(com.misaria.sdk.internal.localDbManager.entities.ScreenInteraction).\n"
                  + " Expected:\n" + _infoScreenInteraction + "\n"
                  + " Found:\n" + _existingScreenInteraction);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguageMeta = new HashMap<String, TableInfo.Column>(6);
        _columnsLanguageMeta.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLanguageMeta.put("langCode", new TableInfo.Column("langCode", "TEXT", false, 0, null, 1));
        _columnsLanguageMeta.put("nativeText", new TableInfo.Column("nativeText", "TEXT", false, 0, null, 1));
        _columnsLanguageMeta.put("englishText", new TableInfo.Column("englishText", "TEXT", false, 0, null, 1));
        _columnsLanguageMeta.put("chooseText", new TableInfo.Column("chooseText", "TEXT", false, 0, null, 1));
        _columnsLanguageMeta.put("audioType", new TableInfo.Column("audioType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageMeta = new TableInfo("LanguageMeta", _columnsLanguageMeta, _foreignKeysLanguageMeta, _indicesLanguageMeta);
        final TableInfo _existingLanguageMeta = TableInfo.read(_db, "LanguageMeta");
        if (! _infoLanguageMeta.equals(_existingLanguageMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "LanguageMeta(com.misaria.sdk.internal.localDbManager.entities.LanguageMeta).\n"
                  + " Expected:\n" + _infoLanguageMeta + "\n"
                  + " Found:\n" + _existingLanguageMeta);
        }
        final HashMap<String, TableInfo.Column> _columnsProjectMeta = new HashMap<String, TableInfo.Column>(5);
        _columnsProjectMeta.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 1, null, 1));
        _columnsProjectMeta.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, 1));
        _columnsProjectMeta.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, 1));
        _columnsProjectMeta.put("assistantConfigData", new TableInfo.Column("assistantConfigData", "TEXT", false, 0, null, 1));
        _columnsProjectMeta.put("assistantConfigSchemaVersion", new TableInfo.Column("assistantConfigSchemaVersion", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectMeta = new TableInfo("ProjectMeta", _columnsProjectMeta, _foreignKeysProjectMeta, _indicesProjectMeta);
        final TableInfo _existingProjectMeta = TableInfo.read(_db, "ProjectMeta");
        if (! _infoProjectMeta.equals(_existingProjectMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectMeta(com.misaria.sdk.internal.localDbManager.entities.ProjectMeta).\n"
                  + " Expected:\n" + _infoProjectMeta + "\n"
                  + " Found:\n" + _existingProjectMeta);
        }
        final HashMap<String, TableInfo.Column> _columnsDataVersion = new HashMap<String, TableInfo.Column>(4);
        // The key positions 1, 2 and 3 must follow the PRIMARY KEY order in createAllTables
        // (versionKey, projectId, deploymentNumber). The true notNull flags must match the NOT
        // NULL clauses, or equals fails.
        _columnsDataVersion.put("versionKey", new TableInfo.Column("versionKey", "TEXT", true, 1, null, 1));
        _columnsDataVersion.put("versionValue", new TableInfo.Column("versionValue", "REAL", false, 0, null, 1));
        _columnsDataVersion.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 2, null, 1));
        _columnsDataVersion.put("deploymentNumber", new TableInfo.Column("deploymentNumber", "INTEGER", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataVersion = new TableInfo("DataVersion", _columnsDataVersion, _foreignKeysDataVersion, _indicesDataVersion);
        final TableInfo _existingDataVersion = TableInfo.read(_db, "DataVersion");
        if (! _infoDataVersion.equals(_existingDataVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "DataVersion(com.misaria.sdk.internal.localDbManager.entities.DataVersion).\n"
                  + " Expected:\n" + _infoDataVersion + "\n"
                  + " Found:\n" + _existingDataVersion);
        }
        // Reached only when all five tables match. room_master_table is not compared here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09664af5e6c357db50621e66a3bbc4b3", "b94df7c6bc6921243733d4545b3480f6");
    // The database file name comes from the Room configuration; the open callback is the
    // RoomOpenHelper built above, which drives create, upgrade and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete SQLite helper is chosen by
    // whoever built the database, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can block.
    super.assertNotMainThread();
    // The writable handle is fetched outside the try, so a failure to open skips the finally block
    // entirely.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database's own methods rather than the raw handle. This
      // keeps Room's transaction bookkeeping and invalidation tracking in step with the deletes.
      super.beginTransaction();
      // These deletes call execSQL on the handle directly, without the instrumentation branch used
      // for the schema statements. If any delete throws, the transaction ends without being marked
      // successful, and all five deletes roll back together.
      _db.execSQL("DELETE FROM `AudioDetail`");
      _db.execSQL("DELETE FROM `ScreenInteraction`");
      _db.execSQL("DELETE FROM `LanguageMeta`");
      _db.execSQL("DELETE FROM `ProjectMeta`");
      _db.execSQL("DELETE FROM `DataVersion`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end before the checkpoint and VACUUM below, because SQLite refuses
      // VACUUM inside a transaction.
      super.endTransaction();
      // A FULL checkpoint writes pending WAL pages back into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already held an outer transaction, the handle is still in one here. VACUUM
      // is then skipped, so the emptied pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty. Only the five app tables
    // are watched, and changes to room_master_table raise no notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioDetail","ScreenInteraction","LanguageMeta","ProjectMeta","DataVersion");
  }

  @Override
  public InteractionDao interactionDao() {
    // Double-checked creation: the unlocked read is the fast path. The second null check inside
    // the lock ensures that two threads racing here still end up with a single InteractionDaoImpl.
    if (_interactionDao != null) {
      return _interactionDao;
    } else {
      synchronized(this) {
        if(_interactionDao == null) {
          _interactionDao = new InteractionDaoImpl(this);
        }
        return _interactionDao;
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    // Uses the same once-only creation as interactionDao, locking on the database object itself.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public AudioDao audioDao() {
    // Uses the same pattern. Every accessor shares one lock, so a first call to one accessor
    // briefly blocks the first call to another.
    if (_audioDao != null) {
      return _audioDao;
    } else {
      synchronized(this) {
        if(_audioDao == null) {
          _audioDao = new AudioDaoImpl(this);
        }
        return _audioDao;
      }
    }
  }

  @Override
  public InteractionData cacheDao() {
    // Uses the same once-only creation; the CacheDaoImpl is built with this database and stored in
    // _cacheDao.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public SessionDao sessionDao() {
    // Uses the same once-only creation. The object stored and returned for SessionDao is a
    // DataVersionDao built with this database.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new DataVersionDao(this);
        }
        return _sessionDao;
      }
    }
  }
}
