/*
 * Holds the router's process-wide state and performs navigation. initialize stores the application
 * context and starts RouteCenter with the shared executor; getInstance refuses to run before that.
 * navigate looks the request up in the route table and reports a lost route to the caller's
 * callback or the degrade service. It then runs interceptors unless the request is on the green
 * channel. After that, startDestination launches an Activity, returns a provider, or creates a
 * Fragment carrying the request's extras. Services, logger and flags are static and are changed
 * only through the static setters.
 */
package com.quarinex.router;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.quarinex.router.exception.InitException;
import com.quarinex.router.exception.NoRouteFoundException;

import java.util.concurrent.ThreadPoolExecutor;

import callback.InterceptorCallback;
import callback.NavigationCallback;
import core.InterceptorServiceImpl;
import core.RouteCenter;
import model.RouteRequest;
import service.DegradeService;
import service.InterceptorService;
import service.PathReplaceService;
import template.ILogger;
import thread.DefaultPoolExecutor;
import utils.AppInfo;
import utils.DefaultLogger;

final class RouterCore {
    /**
     * Used by startDestination when the caller passes a null context.
     */
    private static Context appContext = null;
    private static volatile RouterCore instance = null;
    /**
     * Can be replaced through setLogger. Router.init copies this reference into
     * AbstractRouter.logger, so a later replacement does not change that copy.
     */
    static ILogger logger = new DefaultLogger("KRouter::");
    private static volatile ThreadPoolExecutor executor = DefaultPoolExecutor.getInstance();
    /**
     * Created only when initialize succeeds during Router.init; navigate uses it for every request
     * that is not on the green channel.
     */
    private static InterceptorService interceptorService;
    private static PathReplaceService pathReplaceService;
    private static DegradeService degradeService;
    private static volatile boolean initialized = false;
    private static volatile boolean debugEnabled = false;

    private RouterCore() {
    }

    /**
     * 初始化
     *
     * @return 初始化是否成功
     */
    static synchronized boolean initialize(Application application) {
        appContext = application;
        RouteCenter.start(application.getApplicationContext(), executor);
        logger.info("KRouter::", "Router init success!");
        initialized = true;
        // Only true is ever returned; a call that does not complete leaves initialized false.
        return true;
    }

    /**
     * Destroy router
     */
    static synchronized void destroy() {
        // Outside debug mode nothing is reset and only an error is logged.
        if (isDebug()) {
            initialized = false;
            RouteCenter.reset();
            logger.info("KRouter::", "Router destroy success!");
        } else {
            logger.error("KRouter::", "Destroy can be used in debug mode only!");
        }
    }

    /**
     * 获取RouterCore单例
     */
    static RouterCore getInstance() {
        // Checks RouterCore's own flag, which is separate from AbstractRouter.initialized.
        if (!initialized) {
            throw new InitException("RouterCore::Init::Invoke init(context) first!");
        } else {
            if (instance == null) {
                synchronized (RouterCore.class) {
                    if (instance == null) {
                        instance = new RouterCore();
                    }
                }
            }

            return instance;
        }
    }

    static synchronized void enableDebug() {
        // Debug mode allows destroy and makes navigate log missing routes as warnings.
        debugEnabled = true;
        logger.info("KRouter::", "Router openDebug");
    }

    /**
     * 开启日志
     */
    static synchronized void enableLog() {
        logger.showLog(true);
        logger.info("KRouter::", "Router openLog");
    }

    /**
     * 打印日志堆栈信息
     */
    static synchronized void enableStackTrace() {
        logger.showStackTrace(true);
        logger.info("KRouter::", "Router printStackTrace");
    }

    /**
     * Debug模式判断
     */
    static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * 设置自定义的Logger，为null时忽略
     */
    static void setLogger(ILogger newLogger) {
        // A null argument keeps the current logger, so logger is never null.
        if (newLogger != null) {
            logger = newLogger;
        }
    }

    protected RouteRequest build(String path) {
        // Empty paths skip the replace service entirely.
        if (AppInfo.isNullOrEmpty(path)) {
            return new RouteRequest();
        } else {
            // 在build时候判断并替换path
            if (pathReplaceService != null) {
                // Replacement happens once here, so a replacer mapping /old/page to /new/page
                // makes the request carry /new/page.
                path = pathReplaceService.replacePath(path);
            }

            return new RouteRequest(path);
        }
    }

    /**
     * 初始化自定义拦截器
     */
    static void initInterceptors() {
        interceptorService = new InterceptorServiceImpl();
    }

    /**
     * 设置path替换service
     */
    static void setPathReplaceService(PathReplaceService service) {
        pathReplaceService = service;
    }

    /**
     * 设置degradeService
     */
    static void setDegradeService(DegradeService service) {
        degradeService = service;
    }

    /**
     * 根据请求处理跳转信息
     */
    Object navigate(final Context context, final RouteRequest request, final int requestCode, final NavigationCallback callback) {
        // A request with no path returns null before any callback is invoked.
        if (TextUtils.isEmpty(request.getPath())) {
            return null;
        }
        try {
            // A missing route arrives here as NoRouteFoundException.
            RouteCenter.complete(context, request);
        } catch (NoRouteFoundException ex) {
            // 没有发现路由信息
            if (isDebug()) {
                logger.warning("KRouter::", ex.getMessage());
            }

            // A caller callback takes priority: when present, onLost is called and the degrade
            // service is skipped.
            if (null != callback) {
                callback.onLost(request);
            } else {    // Under normal circumstances, the priority of the callback is higher than the global degrade
                if (null != degradeService && degradeService.onLost(context, request)) {
                    // A non-null placeholder tells callers that the lost route was handled by
                    // degrading.
                    return new Object(); // 路由被降级了
                }
            }

            return null;
        }
        if (null != callback) {
            callback.onFound(request);
        }

        // A one-element array lets the anonymous callback store a result that the enclosing method
        // can return.
        final Object[] results = new Object[1];
        if (!request.isGreenChannel()) {
            interceptorService.doInterceptions(context, request, new InterceptorCallback() {
                @Override
                public void onContinue(RouteRequest nextRequest) {
                    results[0] = RouterCore.this.startDestination(context, nextRequest, requestCode, callback);
                }

                @Override
                public void onInterrupt(Throwable throwable) {
                    if (null != callback) {
                        callback.onInterrupt(request);
                    }
                    // An interruption also yields a non-null placeholder, not the destination.
                    results[0] = new Object();
                    logger.info("KRouter::", "Navigation failed, termination by interceptor : " + (throwable == null ? null : throwable.getMessage()));
                }
            });

            // Read right after doInterceptions returns, so it holds a value only if onContinue or
            // onInterrupt ran before then; otherwise null is returned.
            return results[0];
        } else {
            return startDestination(context, request, requestCode, callback);
        }
    }

    /**
     * 执行跳转处理
     *
     * @param context     可能为null
     */
    private Object startDestination(Context context, RouteRequest request, int requestCode, NavigationCallback callback) {
        // With the application context no Activity is present, so NEW_TASK is added.
        if (null == context) {
            context = appContext;
        }

        switch (request.getType()) {
            case ACTIVITY:
                // 如果只是拦截，返回拦截前的Class
                if (request.isSkip()) {
                    // Skip returns the destination class without starting anything or calling
                    // onArrival.
                    return request.getDestination();
                }

                // Activities
                final Intent intent = new Intent(context, request.getDestination());
                intent.putExtras(request.getExtras());

                int flags = request.getFlags(); // 传入附加的Flag
                // Any value other than -1 replaces every flag; NEW_TASK is still added for a
                // non-Activity context.
                if (-1 != flags) {  // -1表示不主动处理
                    // With flags 0 the Intent ends up with no flags, unless NEW_TASK is added next
                    // for a non-Activity context.
                    intent.setFlags(flags);
                }
                if (!(context instanceof Activity)) {    // 非Activity，追加Flag
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // A requestCode of 0 or below starts without expecting a result; a positive code
                // with a non-Activity context is started with plain startActivity and gets no
                // result.
                if (requestCode > 0) {  // 需要结果输出
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, request.getOptionsBundle());
                    } else {
                        context.startActivity(intent);
                        logger.info("KRouter::", "context not instance of activity " + context.getClass().getName());
                    }
                } else {
                    ActivityCompat.startActivity(context, intent, request.getOptionsBundle());
                }

                // Transitions apply only to an Activity context and only when either animation id
                // is non-zero.
                if ((request.getEnterAnim() != 0 || request.getExitAnim() != 0) && context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
                }

                if ( null != callback ) { // Navigation over.
                    callback.onArrival(request);
                }

                // For Activities the returned value is the destination class.
                return request.getDestination();
            case PROVIDER:
                return request.getProvider();
            case FRAGMENT:
                Class<?> fragmentMeta = request.getDestination();
                try {
                    // Requires a public no-argument constructor. Both platform and AndroidX
                    // Fragment types receive the extras; any other object is returned as it is.
                    Object instance = fragmentMeta.getConstructor().newInstance();
                    if (instance instanceof Fragment) {
                        ((Fragment) instance).setArguments(request.getExtras());
                    } else if (instance instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) instance).setArguments(request.getExtras());
                    }

                    return instance;
                } catch (Exception ex) {
                    // After logging, control falls through to default and null is returned.
                    logger.error("KRouter::", "Fetch fragment instance error, " + AppInfo.formatStackTrace(ex.getStackTrace()));
                }
            default:
                return null;
        }
    }
}
