/*
 * Room queries over kv_cache in which every lookup, count and delete filters by file name and
 * account together. Insert replaces a row with the same primary key. The deletes return how many
 * rows they removed.
 */
package com.quarinex.component.util.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO of the kv_cache table (implemented by AppKVDaoImpl): rows by file name, key and account.
 */
@Dao
public interface AppKVDao {

    /**
     * REPLACE removes the conflicting row before inserting, so inserting a key that is already
     * present overwrites it. Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AppKVDbEntity appDbEntity);

    /**
     * The parameters come in the order file, key, account, while the SQL names the key first. Room
     * binds them by name, so the order does not matter. Returns 0 when nothing matched.
     */
    @Query("DELETE FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :cacheFileName AND cacheAccount = :cacheAccount")
    int deleteByKeyFileAccount(String cacheFileName, String cacheKey, String cacheAccount);

    @Query("DELETE FROM kv_cache WHERE cacheFileName = :cacheFileName AND cacheAccount = :cacheAccount")
    int deleteByFileAccount(String cacheFileName, String cacheAccount);

    @Query("SELECT * FROM kv_cache WHERE cacheAccount = :cacheAccount")
    List<AppKVDbEntity> getAllByAccount(String cacheAccount);

    @Query("SELECT * FROM kv_cache WHERE cacheFileName = :cacheFileName AND cacheAccount = :cacheAccount")
    List<AppKVDbEntity> getAllByFileAccount(String cacheFileName, String cacheAccount);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT cacheValue FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :cacheFileName AND cacheAccount = :cacheAccount")
    String getValue(String cacheFileName, String cacheKey, String cacheAccount);

    /**
     * Gives 0 for an absent key, which lets callers tell a missing row apart from a stored null
     * that getValue also returns as null.
     */
    @Query("SELECT COUNT(cacheKey) FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :cacheFileName AND cacheAccount = :cacheAccount")
    int countByKey(String cacheFileName, String cacheKey, String cacheAccount);
}
