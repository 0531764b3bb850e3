/*
 * Implements the Room database that holds the single kv_cache table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates the table on first open, checks the on-disk columns against
 * the expected layout, and passes create, open and destructive-migration events on to any
 * registered callbacks. The invalidation tracker watches kv_cache. clearAllTables empties it off
 * the main thread. appKVDbDao creates one DAO per database instance and then returns that same DAO
 * on every later call.
 */
package com.quarinex.component.util.cache;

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

public final class AppKVCacheDb_Impl extends AppKVCacheDb {
  /**
   * Volatile so the unsynchronized first check in appKVDbDao sees a DAO that another thread has
   * just stored.
   */
  private volatile com.quarinex.component.util.cache.AppKVDao _appKVDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two hash strings after the delegate are
    // what RoomOpenHelper compares with room_master_table to decide whether the stored schema
    // matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cacheKey alone is the primary key, so only one row can exist per key, whatever its
        // cacheFileName or cacheAccount values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kv_cache` (`cacheKey` TEXT NOT NULL DEFAULT '', `cacheValue` TEXT, `cacheFileName` TEXT DEFAULT '', `cacheAccount` TEXT DEFAULT '', PRIMARY KEY(`cacheKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must equal the first hash handed to RoomOpenHelper, or the next open
        // treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b89b84fec8898e1656f1eea43cefb4b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only kv_cache is dropped; callbacks are told of the destructive migration after the
        // table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `kv_cache`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and callbacks run, so both already
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsKVCache = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, notNull, primary-key position, default and origin; each one,
        // including the '' defaults, must equal what TableInfo.read finds, or validation fails.
        _columnsKVCache.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, "''", 1));
        _columnsKVCache.put("cacheValue", new TableInfo.Column("cacheValue", "TEXT", false, 0, null, 1));
        _columnsKVCache.put("cacheFileName", new TableInfo.Column("cacheFileName", "TEXT", false, 0, "''", 1));
        _columnsKVCache.put("cacheAccount", new TableInfo.Column("cacheAccount", "TEXT", false, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKVCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKVCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKVCache = new TableInfo("kv_cache", _columnsKVCache, _foreignKeysKVCache, _indicesKVCache);
        final TableInfo _existingKVCache = TableInfo.read(_db, "kv_cache");
        // On a mismatch the result is invalid and its message prints both the expected and the
        // found table layouts.
        if (! _infoKVCache.equals(_existingKVCache)) {
          return new RoomOpenHelper.ValidationResult(false, "kv_cache(com.quarinex.component.util.cache.AppKVDbEntity).\n"
                  + " Expected:\n" + _infoKVCache + "\n"
                  + " Found:\n" + _existingKVCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b89b84fec8898e1656f1eea43cefb4b0", "9840190a0fe32330a2ca890159db2129");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // kv_cache is the only observed table, with no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kv_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kv_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after the transaction has ended, because VACUUM cannot
      // run inside a transaction; the inTransaction check skips it if an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppKVDao appKVDbDao() {
    // Double-checked creation: the fast path needs no lock, and the second null check under the
    // lock stops two threads from each building a DAO.
    if (_appKVDao != null) {
      return _appKVDao;
    } else {
      synchronized(this) {
        if(_appKVDao == null) {
          _appKVDao = new AppKVDaoImpl(this);
        }
        return _appKVDao;
      }
    }
  }
}
