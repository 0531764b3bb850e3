/*
 * Singleton listener whose onCreate, reached through notifyStart, starts the init scheduler,
 * registers the activity route table and begins tracking visible activities. A set of started
 * activities drives two signals. isAppOnBackGround reports whether the set is empty. fromBackToTop
 * is raised when the set refills after the first launch and stays raised until clearFromBackToTop
 * is called.
 */
package com.quarinex.ss.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import app.init.InitScheduler;
import com.quarinex.router.Router;
import com.quarinex.ss.internal.ActivityRouteTable;

/**
 * 应用生命周期监听：启动初始化任务并注册路由
 */
public class AppLifecycle extends BaseAppLifecycle {
    /**
     * True until the first activity is counted, so the very first start after launch is not
     * reported as a return from background.
     */
    private boolean isLaunching = true;
    /**
     * A set rather than a counter, so a page reported by both onActivityStarted and
     * onActivityResumed is counted only once.
     */
    private final Set<Activity> countedActivities = new HashSet<>();


    /**
     * Once raised, stays true until clearFromBackToTop; nothing in this class lowers it on its
     * own.
     */
    private boolean fromBackToTop = false;
    public boolean isFromBackToTop() {
        return fromBackToTop;
    }
    public void clearFromBackToTop() {
        fromBackToTop = false;
    }

    private AppLifecycle() {
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, and class initialization guarantees a single
         * instance.
         */
        static AppLifecycle INSTANCE = new AppLifecycle();
    }
    public static AppLifecycle getInstance() {
        return AppLifecycle.InstanceHolder.INSTANCE;
    }

    @Override
    public void onCreate() {
        InitScheduler.INSTANCE.start();
        registerRouter();
        countActivities();
    }

    /**
     * 统计前台的页面数：从 0 变成 1 时表示应用从后台回到前台
     */
    private void countActivities() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: launch, page A starts (set empty but isLaunching true, so no flag), A
                // stops (set empty again), A starts again (set empty and isLaunching false), so
                // fromBackToTop becomes true.
                if (countedActivities.isEmpty() && !isLaunching) {
                    fromBackToTop = true;
                }
                countedActivities.add(activity);
                isLaunching = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A page started before these callbacks were registered is counted at its resume.
                if (countedActivities.add(activity)) {
                    isLaunching = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Removal happens on stop, not pause, so a paused page that is still visible keeps
                // the app counted as foreground.
                countedActivities.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void registerRouter() {
        Router.getInstance().register(new ActivityRouteTable());
    }

    /**
     * Also returns true before onCreate has registered the callbacks, since nothing has been
     * counted yet.
     */
    public boolean isAppOnBackGround(){
        // A zero count counts as background.
        return  countedActivities.isEmpty();
    }
}
