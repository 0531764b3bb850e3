/*
 * Room entity holding one cached value with its key, file name and account. The constructor fills
 * every column and there are no setters, so Room builds rows through the constructor and reads
 * them through the getters.
 */
package com.quarinex.component.util.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the kv_cache table: a value under a key, in a named file, for an account ("" for none).
 */
@Entity(tableName = "kv_cache")
public class AppKVDbEntity {

    /**
     * Only cacheKey is the primary key, so file name and account play no part in uniqueness. Under
     * REPLACE, inserting the same key for another file or account overwrites the existing row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String cacheKey;

    /**
     * Has no column default and may hold null.
     */
    private String cacheValue;

    @ColumnInfo(defaultValue = "")
    private String cacheFileName;

    @ColumnInfo(defaultValue = "")
    private String cacheAccount;

    public AppKVDbEntity(@NonNull String cacheKey, String cacheValue, String cacheFileName, String cacheAccount) {
        this.cacheKey = cacheKey;
        this.cacheValue = cacheValue;
        this.cacheFileName = cacheFileName;
        this.cacheAccount = cacheAccount;
    }

    @NonNull
    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheValue() {
        return cacheValue;
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getCacheAccount() {
        return cacheAccount;
    }
}
