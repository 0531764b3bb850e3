package com.quarinex.ss.app;

import app.init.InitScheduler;
import com.quarinex.router.Router;
import com.quarinex.ss.internal.ActivityRouteTable;

/**
 * 应用生命周期监听：启动初始化任务并注册路由
 */
public class AppLifecycle extends BaseAppLifecycle {
    private boolean isLaunching = false;
    private int activityCount = 0;


    private boolean fromBackToTop = false;
    public boolean isFromBackToTop() {
        return fromBackToTop;
    }
    public void clearFromBackToTop() {
        fromBackToTop = false;
    }

    private AppLifecycle() {
    }

    /**
     * The holder class defers creating the instance until the first getInstance call. Class
     * loading makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static AppLifecycle INSTANCE = new AppLifecycle();
    }
    public static AppLifecycle getInstance() {
        return AppLifecycle.InstanceHolder.INSTANCE;
    }

    @Override
    public void onCreate() {
        // The init scheduler starts before routes are registered.
        InitScheduler.INSTANCE.start();
        registerRouter();
    }

    private void registerRouter() {
        Router.getInstance().register(new ActivityRouteTable());
    }

    public boolean isAppOnBackGround(){
        // A zero or negative count both count as background.
        return  activityCount <= 0;
    }
}
