/*
 * Implements AppKVDao over the kv_cache table of a Room database. The constructor builds one
 * prepared insert and two reusable delete statements; reads use a pooled query per call. Each
 * write runs inside its own transaction, opened and closed around a single statement, so each
 * write commits on its own; reads run without one. Every method asserts it is not inside a
 * suspending transaction. Every acquired statement or query is released in a finally block, so it
 * returns for the next call even when SQLite throws. String parameters are bound by position in
 * SQL order, and a null is bound as SQL NULL.
 */
package com.quarinex.component.util.cache;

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

public final class AppKVDaoImpl implements AppKVDao {

    /**
     * Database that owns the connection and the transactions that every write method opens and
     * ends.
     */
    private final RoomDatabase __db;

    /**
     * Binds an entity's four fields to positions 1 to 4, in the column order of the INSERT; only
     * insert uses it.
     */
    private final EntityInsertionAdapter<AppKVDbEntity> __insertionAdapterOfAppKVDbEntity;

    /**
     * Reusable delete of a single key within one file and account; each acquire must be paired
     * with a release per call, as deleteByKeyFileAccount does.
     */
    private final SharedSQLiteStatement __deletionAdapterOfAppKVDbEntity;

    /**
     * Reusable delete of every key for one file and account, used by deleteByFileAccount.
     */
    private final SharedSQLiteStatement __deletionAdapterOfAppKVDbEntity_2;

    public AppKVDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppKVDbEntity = new EntityInsertionAdapter<AppKVDbEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with a unique or primary key
                // constraint on kv_cache replace the stored row instead of failing, so a repeated
                // put overwrites.
                return "INSERT OR REPLACE INTO `kv_cache` (`cacheKey`,`cacheValue`,`cacheFileName`,`cacheAccount`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppKVDbEntity value) {
                // Each null field is bound as SQL NULL, because bindString rejects null; the
                // positions must match the column list in createQuery.
                if (value.getCacheKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCacheKey());
                }
                if (value.getCacheValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCacheValue());
                }
                if (value.getCacheFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCacheFileName());
                }
                if (value.getCacheAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCacheAccount());
                }
            }
        };
        this.__deletionAdapterOfAppKVDbEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
            }
        };
        this.__deletionAdapterOfAppKVDbEntity_2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM kv_cache WHERE cacheFileName = ? AND cacheAccount = ?";
            }
        };
    }

    @Override
    public long insert(AppKVDbEntity appDbEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row; the id is returned only after the
            // transaction has been marked successful.
            long _result = this.__insertionAdapterOfAppKVDbEntity.insertAndReturnId(appDbEntity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Parameters arrive as (file, key, account) but are bound in the WHERE order key, file,
     * account, so reordering the binds would delete the wrong rows. Returns the number of rows
     * deleted, 0 when none match. A null argument binds NULL, and NULL = NULL is not true in SQL,
     * so that call deletes nothing.
     */
    @Override
    public int deleteByKeyFileAccount(String cacheFileName, String cacheKey, String cacheAccount) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfAppKVDbEntity.acquire();
        if (cacheKey == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, cacheKey);
        }
        if (cacheFileName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, cacheFileName);
        }
        if (cacheAccount == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, cacheAccount);
        }
        // Binding happens before the transaction starts and only execution runs inside it;
        // endTransaction commits only if setTransactionSuccessful ran.
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, so the shared statement is free for the next
            // caller even if execution threw.
            this.__deletionAdapterOfAppKVDbEntity.release(_stmt);
        }
    }

    /**
     * Removes every row for the file and account regardless of key and returns how many were
     * removed; for example, three keys stored under file f and account u give 3.
     */
    @Override
    public int deleteByFileAccount(String cacheFileName, String cacheAccount) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfAppKVDbEntity_2.acquire();
        if (cacheFileName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, cacheFileName);
        }
        if (cacheAccount == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, cacheAccount);
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__deletionAdapterOfAppKVDbEntity_2.release(_stmt);
        }
    }

    @Override
    public List<AppKVDbEntity> getAllByAccount(String cacheAccount) {
        // Pooled query with one argument slot; the release in finally hands it back to the pool.
        final String _sql = "SELECT * FROM kv_cache WHERE cacheAccount = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (cacheAccount == null) {
            _statement.bindNull((int) 1);
        } else {
            _statement.bindString(1, cacheAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        // Reads run outside a transaction; the cursor is closed before the query object is
        // released.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong one.
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheValue");
            final int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
            final int _cursorIndexOfCacheAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheAccount");
            // The list is presized to the row count; an account with no rows yields an empty list,
            // not null.
            final List<AppKVDbEntity> _result = new ArrayList<AppKVDbEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpCacheKey;
                _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                final String _tmpCacheValue;
                _tmpCacheValue = _cursor.getString(_cursorIndexOfCacheValue);
                final String _tmpCacheFileName;
                _tmpCacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
                final String _tmpCacheAccount;
                _tmpCacheAccount = _cursor.getString(_cursorIndexOfCacheAccount);
                // Each row becomes a new entity built in the constructor order key, value, file,
                // account; a SQL NULL column becomes a null string.
                _result.add(new AppKVDbEntity(_tmpCacheKey, _tmpCacheValue, _tmpCacheFileName, _tmpCacheAccount));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getAllByAccount, narrowed to one file name within the account.
     */
    @Override
    public List<AppKVDbEntity> getAllByFileAccount(String cacheFileName, String cacheAccount) {
        final String _sql = "SELECT * FROM kv_cache WHERE cacheFileName = ? AND cacheAccount = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (cacheFileName == null) {
            _statement.bindNull((int) 1);
        } else {
            _statement.bindString(1, cacheFileName);
        }
        if (cacheAccount == null) {
            _statement.bindNull((int) 2);
        } else {
            _statement.bindString(2, cacheAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
            final int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheValue");
            final int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
            final int _cursorIndexOfCacheAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheAccount");
            final List<AppKVDbEntity> _result = new ArrayList<AppKVDbEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpCacheKey;
                _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                final String _tmpCacheValue;
                _tmpCacheValue = _cursor.getString(_cursorIndexOfCacheValue);
                final String _tmpCacheFileName;
                _tmpCacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
                final String _tmpCacheAccount;
                _tmpCacheAccount = _cursor.getString(_cursorIndexOfCacheAccount);
                _result.add(new AppKVDbEntity(_tmpCacheKey, _tmpCacheValue, _tmpCacheFileName, _tmpCacheAccount));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getValue(String cacheFileName, String cacheKey, String cacheAccount) {
        // Only the value column is selected, so index 0 is read directly without a name lookup.
        final String _sql = "SELECT cacheValue FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (cacheKey == null) {
            _statement.bindNull((int) 1);
        } else {
            _statement.bindString(1, cacheKey);
        }
        if (cacheFileName == null) {
            _statement.bindNull((int) 2);
        } else {
            _statement.bindString(2, cacheFileName);
        }
        if (cacheAccount == null) {
            _statement.bindNull((int) 3);
        } else {
            _statement.bindString(3, cacheAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final String _result;
            // When no row matches, null is returned; if several rows match, only the first row the
            // cursor yields is used.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByKey(String cacheFileName, String cacheKey, String cacheAccount) {
        // COUNT counts matching rows whose cacheKey is not NULL, and an aggregate without GROUP BY
        // returns exactly one row. No match therefore gives 0 rather than an empty cursor; the
        // else branch only guards against an empty cursor.
        final String _sql = "SELECT COUNT(cacheKey) FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (cacheKey == null) {
            _statement.bindNull((int) 1);
        } else {
            _statement.bindString(1, cacheKey);
        }
        if (cacheFileName == null) {
            _statement.bindNull((int) 2);
        } else {
            _statement.bindString(2, cacheFileName);
        }
        if (cacheAccount == null) {
            _statement.bindNull((int) 3);
        } else {
            _statement.bindString(3, cacheAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
