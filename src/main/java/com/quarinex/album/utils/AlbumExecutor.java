package com.quarinex.album.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The picker's background thread for sorting and grouping media; shut down when the dated
 * gallery closes and made anew on the next use.
 */
public final class AlbumExecutor {
    private static AlbumExecutor instance;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private AlbumExecutor() {
    }

    public static synchronized AlbumExecutor getInstance() {
        if (instance == null) {
            instance = new AlbumExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        synchronized (AlbumExecutor.class) {
            executor.shutdown();
            instance = null;
        }
    }
}
