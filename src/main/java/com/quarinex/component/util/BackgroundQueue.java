/*
 * Runs one process-wide background thread with a message looper for small jobs. getInstance starts
 * the thread lazily and blocks the caller until the thread's Handler exists. post,
 * postAtFrontOfQueue and removeCallbacks act on that Handler's queue. quitLooper stops the looper
 * and clears the singleton, so the next getInstance starts a fresh thread.
 */
package com.quarinex.component.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundQueue extends HandlerThread {

    private Handler handler;
    /**
     * Volatile because getInstance reads it without holding any lock, and code running on the
     * background thread sets it back to null.
     */
    private static volatile BackgroundQueue instance;

    private final Object lock = new Object();

    private BackgroundQueue(String name) {
        this(name, false);
    }

    /**
     * When true, an uncaught exception on this thread is printed and the singleton is cleared so a
     * new thread can be built; the one-argument constructor, which startInstance uses, passes
     * false.
     */
    private BackgroundQueue(String name, boolean hasExceptionHandler) {
        super(name);
        if (hasExceptionHandler) {
            setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    ex.printStackTrace();
                    instance = null;
                }
            });
        }
    }

    private static synchronized void startInstance() {
        if (instance == null) {
            instance = new BackgroundQueue("small-job-background-thread-queue");
            instance.startAndWait();
        }
    }

    public static BackgroundQueue getInstance() {
        BackgroundQueue queue = instance;
        // Loops because instance can be cleared again between startInstance returning and this
        // read, so the method only returns a non-null queue.
        while (queue == null) {
            startInstance();
            queue = instance;
        }
        return queue;
    }

    @Override
    protected void onLooperPrepared() {
        this.handler = new Handler();
        // The Handler is created on this thread, so it is bound to this looper; the notifying
        // runnable runs only once the loop is dispatching messages.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
    }

    // 启动线程并等待 Looper 就绪
    private void startAndWait() {
        // start() runs while this lock is held, and the notifying runnable must take the same
        // lock, which is released only once wait() begins, so the notify cannot arrive before the
        // wait. If the wait is interrupted, this returns with handler possibly still null.
        synchronized (lock) {
            start();
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void post(Runnable task) {
        // Tasks posted while handler is still null are dropped without notice.
        if (handler != null) {
            handler.post(task);
        }
    }

    public void postAtFrontOfQueue(Runnable runnable) {
        if (handler != null) {
            handler.postAtFrontOfQueue(runnable);
        }
    }

    public void quitLooper() {
        if (handler != null) {
            // The quit is queued behind tasks already posted, so those run first; Looper.quit
            // discards anything still pending when it runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Looper.myLooper().quit();
                    instance = null;
                }
            });
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
