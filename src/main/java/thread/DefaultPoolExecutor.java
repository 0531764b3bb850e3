/*
 * One lazily built thread pool, shared by every caller of getInstance.
 */
package thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The router's worker pool. */
public final class DefaultPoolExecutor {

    private static volatile ThreadPoolExecutor instance;

    private DefaultPoolExecutor() {
    }

    public static ThreadPoolExecutor getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second check stops two racing threads from each building a pool.
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) {
                    int cpu = Runtime.getRuntime().availableProcessors();
                    // Core and maximum sizes are both the core count plus one, so 9 threads on an
                    // 8-core phone; with an unbounded queue, extra tasks wait instead of adding
                    // threads.
                    instance = new ThreadPoolExecutor(cpu + 1, cpu + 1, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                    // Idle threads, core ones included, end after 30 seconds.
                    instance.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }
}
