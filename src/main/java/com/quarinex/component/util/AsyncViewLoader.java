/*
 * Loads one value per view on a background executor with AsyncTask and delivers it through
 * LoadCallback only while the view still wants the same key. Four pieces of state work together.
 * viewKeys records the key each view last asked for. tasks holds each view's running task so that
 * a new load can cancel it. referenceCache keeps finished results by key through weak references.
 * load must run on the main thread, because AsyncTask requires that and because onLoadStart and a
 * cache hit's onLoadComplete run synchronously there.
 */
package com.quarinex.component.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * T is the loaded value type; cached results may be garbage-collected at any time, after which the
 * next load for that key runs again.
 */
public class AsyncViewLoader<T> {
    /**
     * Key to weakly held result; a hit needs both an entry and a live referent.
     */
    private final Map<String, Reference<T>> referenceCache = Collections.synchronizedMap(new HashMap<String, Reference<T>>());
    /**
     * Keyed by view.hashCode() instead of the view, so the map holds no strong reference to any
     * view.
     */
    private final Map<Integer, String> viewKeys = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<Integer, AsyncTask> tasks = Collections.synchronizedMap(new HashMap<Integer, AsyncTask>());
    /**
     * Holds only an executor passed to load, so cancelAll can shut it down.
     */
    private Executor executor = null;

    /**
     * A view with no recorded key counts as a match; for example, a view rebound to key "b" makes
     * a result for "a" a mismatch, and that result is dropped.
     */
    private boolean isKeyMismatch(View view, String key) {
        String viewKey = getViewKey(view);
        return viewKey != null && !key.equals(viewKey);
    }

    String getViewKey(View view) {
        return viewKeys.get(view.hashCode());
    }

    void setViewKey(View view, String key) {
        viewKeys.put(view.hashCode(), key);
    }

    void removeViewKey(View view) {
        viewKeys.remove(view.hashCode());
    }

    /**
     * Clears both maps, cancels unfinished tasks with interruption, then shuts down a stored
     * ExecutorService, which lets running work finish and rejects new work; later loads without an
     * executor use the shared AsyncTask pool.
     */
    public void cancelAll() {
        referenceCache.clear();
        viewKeys.clear();
        Collection<AsyncTask> coll = tasks.values();
        if (coll != null) {
            for (AsyncTask asyncTask : coll) {
                if (asyncTask != null && !asyncTask.isCancelled()) {
                    asyncTask.cancel(true);
                }
            }
        }

        tasks.clear();

        if(executor != null) {
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
            executor = null;
        }
    }

    public AsyncTask load(View view, String key, final LoadCallback<T> callback) {
        return load(view, key, callback, null);
    }

    /**
     * A fresh cache hit completes synchronously and returns null. Otherwise a new task is started
     * and returned.
     */
    public AsyncTask load(View view, final String key, final LoadCallback<T> callback, Executor exec) {
        // Null or empty key: start and completion (with null) are reported at once on the calling
        // thread, and no task is started.
        // At most one task per view hash: a new load cancels the previous one.
        AsyncTask lastTask = tasks.get(view.hashCode());
        if(lastTask != null && !lastTask.isCancelled()) {
            lastTask.cancel(true);
        }

        if (TextUtils.isEmpty(key)) {
            removeViewKey(view);
            callback.onLoadStart(key, view);
            callback.onLoadComplete(key, view, null);
            return null;
        }

        // The task holds the view only weakly, so a slow load does not keep a detached view alive.
        final Reference<View> viewRef = new WeakReference<>(view);
        setViewKey(viewRef.get(), key);
        callback.onLoadStart(key, view);
        Reference<T> reference;
        reference = referenceCache.get(key);
        if (reference != null && reference.get() != null) {
            callback.onLoadComplete(key, view, reference.get());
            return null;
        }

        // only a caller-supplied executor is kept, so cancelAll never shuts down the shared pool
        if(exec != null) {
            executor = exec;
        } else {
            exec = AsyncTask.THREAD_POOL_EXECUTOR;
        }

        AsyncTask<Void, Void, T> task = new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                // If the task was cancelled before it started, the load is skipped and null is
                // returned.
                if(!isCancelled()) {
                    return callback.loadInBackground(key, viewRef.get());
                }
                return null;
            }

            @Override
            protected void onPostExecute(T result) {
                super.onPostExecute(result);
                // The result is cached even if the view moved on, so other views asking for the
                // same key get a hit. A null result makes an empty reference that counts as a
                // miss.
                referenceCache.put(key, new WeakReference(result));
                // Delivery is dropped if the view was collected or now waits for a different key.
                if (viewRef.get() == null || isKeyMismatch(viewRef.get(), key)) {
                    return;
                }
                // Clears the record so the view no longer waits on this key.
                removeViewKey(viewRef.get());
                if(!isCancelled()) {
                    callback.onLoadComplete(key, viewRef.get(), result);
                }
            }

            @Override
            protected void onCancelled(T result) {
                super.onCancelled(result);
                // Clears whatever key the view holds when the cancellation arrives.
                View cancelledView = viewRef.get();
                if (cancelledView != null) {
                    removeViewKey(cancelledView);
                }
            }
        }.executeOnExecutor(exec, new Void[0]);

        // Recorded so the next load for this view, or cancelAll, can cancel it.
        tasks.put(view.hashCode(), task);
        return task;
    }

    /**
     * onLoadStart and onLoadComplete run on the main thread. loadInBackground runs on the executor
     * and may receive a null view if it was already collected.
     */
    public interface LoadCallback<T1> {
        void onLoadStart(String key, View view);

        void onLoadComplete(String key, View view, T1 result);

        T1 loadInBackground(String key, View view);
    }
}
