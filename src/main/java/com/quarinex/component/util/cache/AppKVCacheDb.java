package com.quarinex.component.util.cache;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.haiziwang.base.ServiceLocator;

import kotlin.Metadata;

import app.track.AddressService;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\'\u0018\u0000 \u00052\u00020\u0001:\u0001\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&\u00a8\u0006\u0006"}, d2 = {"Lcom/quarinex/component/util/cache/AppKVCacheDb;", "Landroidx/room/RoomDatabase;", "()V", "appKVDbDao", "Lcom/quarinex/component/util/cache/AppKVDbDao;", "Companion", "component_release"})
public abstract class AppKVCacheDb extends RoomDatabase {
    private static volatile com.quarinex.component.util.cache.AppKVCacheDb INSTANCE;
    public static final com.quarinex.component.util.cache.AppKVCacheDb.Companion Companion = new AppKVCacheDb.Companion();
    
    public AppKVCacheDb() {
        super();
    }
    
    public abstract com.quarinex.component.util.cache.AppKVDao appKVDbDao();
    
    @kotlin.Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u00020\u0004H\u0002J\u0006\u0010\u0006\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0007"}, d2 = {"Lcom/quarinex/component/util/cache/AppKVCacheDb$Companion;", "", "()V", "INSTANCE", "Lcom/quarinex/component/util/cache/AppKVCacheDb;", "buildDatabase", "get", "component_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        private final com.quarinex.component.util.cache.AppKVCacheDb buildDatabase() {
            com.quarinex.component.util.cache.AppKVCacheDb database = Room.databaseBuilder(
                    ServiceLocator.getService(AddressService.class).getContext().getApplicationContext(),
                    AppKVCacheDb.class, "kv_cache.db").allowMainThreadQueries().build();
            return database;
        }
        
        // Lazily builds the single database instance (double-checked locking)
        public final com.quarinex.component.util.cache.AppKVCacheDb get() {
            AppKVCacheDb db = INSTANCE;
            if (db == null) {
                synchronized (this) {
                    db = INSTANCE;
                    if (db == null) {
                        db = AppKVCacheDb.Companion.buildDatabase();
                        INSTANCE = db;
                    }
                }
            }
            return db;
        }
    }
}
