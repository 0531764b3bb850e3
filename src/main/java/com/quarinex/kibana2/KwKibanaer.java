/*
 * Collects crash, ANR, request, response, web-crash and timing reports and hands them to a lazily
 * created worker. When the builder's debug flag is true there is no worker, and the reports are
 * dropped. A Builder gathers the context, app name, device id, trace and metric paths, config URL,
 * batch flag and extra parameters, and build() checks some of them. The constructor captures the
 * builder inside lazy initializers, so the filter, the worker and the thread pool are each created
 * only on first use. Extra key-value parameters live in one map that kwUpdateExtras fills and
 * getSelfParams exposes.
 */
package com.quarinex.kibana2;

import android.app.Application;
import android.content.Context;

import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.component.function.kibana.KWKibanaException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class KwKibanaer implements IKWKibanaer {

    public static final Companion companion = new Companion(null);

    /**
     * Created on the first getKibanaFilter call. It holds null in debug mode, otherwise a
     * KwKibanaCmsFilter built from this instance, the config URL and the batch flag.
     */
    private final Lazy kibanaFilter;

    /**
     * Created on the first report call that reads it. It holds null in debug mode.
     */
    private final Lazy kibanaWorker;

    /**
     * One thread is kept, at most three run in total, extra threads exit after 60 idle seconds,
     * and at most 20 tasks wait.
     */
    public static final int EXECUTOR_CORE_SIZE = 1;
    public static final int EXECUTOR_MAX_SIZE = 3;
    public static final long EXECUTOR_KEEP_ALIVE_TIME = 60L;
    public static final int EXECUTOR_QUEUE_SIZE = 20;

    /**
     * Every thread made by ExecutorFactory takes the next value, starting at 0. This includes
     * replacements for threads that timed out, so names run "kibana dispatcher 0", "kibana
     * dispatcher 1" and onward for the life of this instance.
     */
    private final AtomicInteger index;

    private final Lazy executorService;

    /**
     * Either the very map passed to Builder.selfParam, kept by reference so changes made through
     * either side are shared, or a fresh insertion-ordered map.
     */
    private final Map<String, String> selfParams;

    /**
     * Returns null in debug mode, so callers must check before use.
     */
    public final IKwKibanaFilter getKibanaFilter() {
        return (IKwKibanaFilter) this.kibanaFilter.getValue();
    }

    public final IKwKibanaWorker getKibanaWorker() {
        return (IKwKibanaWorker) this.kibanaWorker.getValue();
    }

    private final ExecutorService getExecutorService() {
        return (ExecutorService) this.executorService.getValue();
    }

    public final Map<String, String> getSelfParams() {
        return this.selfParams;
    }

    private final IKwKibanaFilter createFilter(String configUrl, Boolean enableBatch) {
        return new KwKibanaCmsFilter(this, configUrl, enableBatch);
    }

    @Override
    public void kwReportKibanaException(KWKibanaException exception) {
        // Reading the worker here triggers its lazy creation on the first report. When it is null
        // the report is dropped; the other report methods below follow the same pattern.
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportKibanaException(exception);
        }

    }

    @Override
    public void kwReportKibanaLaunchTime(long launchTime) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportKibanaLaunchTime(launchTime);
        }

    }

    @Override
    public void kwReportKibanaRequestTime(long reqTime, String url, String host, Map<String, String> headers, int statusCode) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportKibanaRequestTime(reqTime, url, host, headers, statusCode);
        }

    }

    @Override
    public void kwReportRequestError(String method, String url, Map<String, String> params, Map<String, String> headers, Exception e) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportRequestError(method, url, params, headers, e);
        }

    }

    @Override
    public void kwReportBusError(String method, String url, Map<String, String> params, Map<String, String> headers, String response) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportBusError(method, url, params, headers, response);
        }

    }

    @Override
    public void kwLivePushEvent(JSONObject jsonObject) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwLivePushEvent(jsonObject);
        }

    }

    @Override
    public void kwReportResponse(Response response, String resp) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportResponse(response, resp);
        }

    }

    @Override
    public void kwSetFilterConfig(String config) {
    }

    @Override
    public void kwReportRetrofitException(Request request, Exception e) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportRetrofitException(request, e);
        }

    }

    @Override
    public void kwReportJavaCrash(Throwable ex) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportJavaCrash(ex);
        }

    }

    @Override
    public void kwReportAnr(String anr) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportAnr(anr);
        }

    }

    @Override
    public void kwReportWebCrash(int errorCode, String url, CharSequence description) {
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportWebCrash(errorCode, url, description);
        }

    }

    @Override
    public void kwUpdateExtras(String key, String value) {
        // Only non-empty keys with non-empty values are stored.
        if (key != null && key.length() != 0) {
            if (value != null && value.length() != 0) {
                // A repeated key overwrites the earlier value. A null or empty value leaves any
                // existing entry in place rather than removing it.
                this.selfParams.put(key, value);
            }
        }

    }

    @Override
    public void kwReportKibanaScanInfo(long duration, String channel) {
        // Unlike the other report methods, a null channel throws here even in debug mode, before
        // the worker is looked up.
        Intrinsics.checkNotNullParameter(channel, "channel");
        IKwKibanaWorker worker = this.getKibanaWorker();
        if (worker != null) {
            worker.kwReportKibanaScanInfo(duration, channel);
        }

    }

    /**
     * Exceptions thrown by the block are caught and discarded, so a failing block neither reaches
     * the caller nor ends the pool thread; Errors are not caught. Under overload the pool's
     * discard-oldest policy can silently drop an earlier waiting block to make room.
     */
    public final void runOnExecutor(final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The first call creates the pool through its lazy field.
        this.getExecutorService().execute(new Runnable() {
            public final void run() {
                try {
                    block.invoke();
                } catch (Exception ignored) {
                }

            }
        });
    }

    public KwKibanaer(final KwKibanaer.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // In debug mode neither a filter nor a worker is created.
        kibanaFilter = LazyKt.lazy(new Function0() {
            public final IKwKibanaFilter invoke() {
                // Intrinsics.areEqual returns false for a null flag, so a debug flag that was
                // never set counts as non-debug here and in the worker initializer.
                return Intrinsics.areEqual(builder.getDebug(), Boolean.valueOf(true)) ? null : createFilter(builder.getConfigUrl(), builder.getEnableBatch());
            }

        });
        kibanaWorker = LazyKt.lazy(new Function0() {
            public final KwKibanaWorker invoke() {
                if (Intrinsics.areEqual(builder.getDebug(), Boolean.valueOf(true))) {
                    return null;
                } else {
                    // Outside debug mode, context, debug, appName, traceUrlPath and metricUrlPath
                    // must all be non-null, or the first worker access throws from one of these
                    // checks. deviceId alone may stay null.
                    KwKibanaer owner = KwKibanaer.this;
                    Context context = builder.getContext();
                    Intrinsics.checkNotNull(context);
                    Boolean debug = builder.getDebug();
                    Intrinsics.checkNotNull(debug);
                    boolean debugValue = debug.booleanValue();
                    String appName = builder.getAppName();
                    Intrinsics.checkNotNull(appName);
                    String deviceId = builder.getDeviceId();
                    // build() does not check the two paths, so a builder that passes build() can
                    // still fail here on first use.
                    String traceUrlPath = builder.getTraceUrlPath();
                    Intrinsics.checkNotNull(traceUrlPath);
                    String metricUrlPath = builder.getMetricUrlPath();
                    Intrinsics.checkNotNull(metricUrlPath);
                    return new KwKibanaWorker(owner, context, debugValue, appName, deviceId, traceUrlPath, metricUrlPath);
                }
            }

        });
        index = new AtomicInteger();
        executorService = LazyKt.lazy(new Function0() {
                public final ThreadPoolExecutor createExecutor() {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The capacity of 20 bounds how many tasks may wait. Because the queue is
                    // bounded, the pool grows past its single core thread only when the queue is
                    // full.
                    BlockingQueue queue = new LinkedBlockingQueue(KwKibanaer.EXECUTOR_QUEUE_SIZE);
                    KwKibanaer owner = KwKibanaer.this;
                    // Worked trace with no task finishing: submission 1 runs on the core thread,
                    // and submissions 2 to 21 fill the queue. Submissions 22 and 23 start a second
                    // and a third thread. Submission 24 evicts the oldest waiting task and takes
                    // its place, so at most 23 tasks are held at once.
                    return new ThreadPoolExecutor(KwKibanaer.EXECUTOR_CORE_SIZE, KwKibanaer.EXECUTOR_MAX_SIZE, KwKibanaer.EXECUTOR_KEEP_ALIVE_TIME, unit, queue, new KwKibanaer.ExecutorFactory(owner), new ThreadPoolExecutor.DiscardOldestPolicy());
                }

                public Object invoke() {
                    return this.createExecutor();
                }

            });
        Map<String, String> selfParam = builder.getSelfParam();
        // The builder's map is used as is, not copied, so kwUpdateExtras writes into the caller's
        // map when one was given.
        this.selfParams = selfParam != null ? selfParam : new LinkedHashMap<String, String>();
    }

    public static final class Builder {
        private Context context;
        private Boolean debug;
        private String appName;
        private String deviceId;
        private String traceUrlPath;
        private String metricUrlPath;
        private String configUrl;
        private Map<String, String> selfParam;
        private Boolean enableBatch;

        public final Context getContext() {
            return this.context;
        }

        public final void setContext(Context context) {
            this.context = context;
        }

        public final Boolean getDebug() {
            return this.debug;
        }

        public final void setDebug(Boolean debug) {
            this.debug = debug;
        }

        public final String getAppName() {
            return this.appName;
        }

        public final void setAppName(String appName) {
            this.appName = appName;
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public final String getTraceUrlPath() {
            return this.traceUrlPath;
        }

        public final void setTraceUrlPath(String traceUrlPath) {
            this.traceUrlPath = traceUrlPath;
        }

        public final String getMetricUrlPath() {
            return this.metricUrlPath;
        }

        public final void setMetricUrlPath(String metricUrlPath) {
            this.metricUrlPath = metricUrlPath;
        }

        public final String getConfigUrl() {
            return this.configUrl;
        }

        public final void setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
        }

        public final Map<String, String> getSelfParam() {
            return this.selfParam;
        }

        public final void setSelfParam(Map<String, String> selfParam) {
            this.selfParam = selfParam;
        }

        public final Boolean getEnableBatch() {
            return this.enableBatch;
        }

        public final void setEnableBatch(Boolean enableBatch) {
            this.enableBatch = enableBatch;
        }

        /**
         * The fluent methods reject null arguments, while the plain setters above accept null and
         * can clear a value.
         */
        public final KwKibanaer.Builder application(Application application) {
            Intrinsics.checkNotNullParameter(application, "application");
            setContext(application);
            return this;
        }

        /**
         * The flag is boxed. If this is never called, debug stays null, which build() and the lazy
         * initializers treat as non-debug.
         */
        public final KwKibanaer.Builder debug(boolean debug) {
            setDebug(debug);
            return this;
        }

        public final KwKibanaer.Builder appName(String appName) {
            Intrinsics.checkNotNullParameter(appName, "appName");
            setAppName(appName);
            return this;
        }

        public final KwKibanaer.Builder deviceId(String deviceId) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            setDeviceId(deviceId);
            return this;
        }

        public final KwKibanaer.Builder traceUrlPath(String urlPath) {
            Intrinsics.checkNotNullParameter(urlPath, "urlPath");
            setTraceUrlPath(urlPath);
            return this;
        }

        public final KwKibanaer.Builder metricUrlPath(String urlPath) {
            Intrinsics.checkNotNullParameter(urlPath, "urlPath");
            setMetricUrlPath(urlPath);
            return this;
        }

        public final KwKibanaer.Builder configUrl(String configUrl) {
            Intrinsics.checkNotNullParameter(configUrl, "configUrl");
            setConfigUrl(configUrl);
            return this;
        }

        public final KwKibanaer.Builder selfParam(Map<String, String> selfParams) {
            Intrinsics.checkNotNullParameter(selfParams, "selfParams");
            this.setSelfParam(selfParams);
            return this;
        }

        public final KwKibanaer.Builder batch(boolean batch) {
            setEnableBatch(batch);
            return this;
        }

        /**
         * The Application, appName and deviceId checks run only when debug is true. They reject
         * empty strings as well as null. Otherwise a context and an appName are required. Other
         * settings are not checked here.
         */
        public final KwKibanaer build() {
            // A null flag fails this test and takes the non-debug branch.
            if (Intrinsics.areEqual(this.debug, Boolean.valueOf(true))) {
                // instanceof is false for null, so a missing context also fails here.
                if (!(this.context instanceof Application)) {
                    throw new IllegalArgumentException("context must be Application");
                }

                if (this.appName == null || this.appName.length() == 0) {
                    throw new IllegalArgumentException("appName must not be null");
                }

                if (this.deviceId == null || this.deviceId.length() == 0) {
                    throw new IllegalArgumentException("deviceId must not be null");
                }
            } else {
                // In this branch any Context passes, not only an Application. An empty appName
                // also passes, and deviceId may be missing.
                if (this.context == null) {
                    throw new IllegalArgumentException("context must not be null");
                }

                if (this.appName == null) {
                    throw new IllegalArgumentException("appName must not be null");
                }
            }

            return new KwKibanaer(this);
        }
    }

    /**
     * Gives each pool thread a name built from the owner's counter, so threads from different
     * instances can share a name.
     */
    private static final class ExecutorFactory implements ThreadFactory {
        private final KwKibanaer owner;

        ExecutorFactory(KwKibanaer owner) {
            this.owner = owner;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "kibana dispatcher " + owner.index.getAndIncrement());
            // The threads are not daemons and run at the lowest priority. No core timeout is
            // enabled, so the single core thread stays alive once started.
            thread.setDaemon(false);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }

    /**
     * Holds no state or members. The public static instance exists only as a reference point.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is not used. It only gives this public constructor a signature
         * distinct from the private one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
