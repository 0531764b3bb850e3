/*
 * Shared router API: static switches for debug, logging and services forward to RouterCore, while
 * instance methods build RouteRequest objects and navigate through RouterCore's singleton. The
 * static initialized flag is set by Router.init and cleared by destroy. build and navigation go
 * through RouterCore.getInstance, which throws until RouterCore has been initialized. The
 * deprecated open methods turn a command string into a request and report whether open returned a
 * non-null result.
 */
package com.quarinex.router;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.router.RouteActivityProvider;

import callback.NavigationCallback;
import core.RouteCenter;
import model.RouteRequest;
import service.DegradeService;
import service.PathReplaceService;
import template.ILogger;

public class AbstractRouter {

    public static final String encodedConstant = "UkFXX1BBVEg";
    /**
     * Volatile so that Router.getInstance on any thread sees the value written by init or destroy.
     */
    static volatile boolean initialized = false;
    public static ILogger logger = null;

    /**
     * 开启debug
     */
    public static synchronized void openDebug() {
        RouterCore.enableDebug();
    }

    /**
     * 是否debug模式
     */
    public static boolean debuggable() {
        return RouterCore.isDebug();
    }

    /**
     * 开启日志
     */
    public static synchronized void openLog() {
        RouterCore.enableLog();
    }

    /**
     * 打印日志的栈
     */
    public static synchronized void printStackTrace() {
        RouterCore.enableStackTrace();
    }

    /**
     * 设置日志打印
     */
    public static void setLogger(ILogger logger) {
        RouterCore.setLogger(logger);
    }

    /**
     * 释放router
     */
    public synchronized void destroy() {
        RouterCore.destroy();
        // Cleared so that a later Router.init runs initialization again.
        initialized = false;
    }

    /**
     * 设置path替换service
     */
    static void setPathReplaceService(PathReplaceService service) {
        RouterCore.setPathReplaceService(service);
    }

    /**
     * 设置degradeService
     */
    static void setDegradeService(DegradeService service) {
        RouterCore.setDegradeService(service);
    }

    /**
     * 注册一张路由表
     */
    public void register(RouteActivityProvider provider) {
        RouteCenter.register(provider);
    }

    /**
     * 构造一个基础request
     *
     * @param path 跳转的地址
     */
    public RouteRequest build(String path) {
        // An empty path yields a request without a path; otherwise the path may first be rewritten
        // by the path replace service.
        return RouterCore.getInstance().build(path);
    }

    /**
     * 跳转
     *
     * @param context     用于启动Activity的context，可为null
     * @param request     跳转请求
     * @param requestCode 请求码
     * @param callback    跳转回调
     * @return 请求结果
     */
    public Object navigation(Context context, RouteRequest request, int requestCode, NavigationCallback callback) {
        return RouterCore.getInstance().navigate(context, request, requestCode, callback);
    }

    @Deprecated
    public boolean kwOpenRouter(Context context, String cmd, Bundle bundle) {
        // Success is judged only by open returning a non-null value.
        return build(cmd).withBundle(bundle).open(context) != null;
    }

    @Deprecated
    public boolean kwOpenRouter(Context context, String cmd, int animIn, int animOut, Bundle bundle) {
        return build(cmd).withBundle(bundle).withTransition(animIn, animOut).open(context) != null;
    }


    @Deprecated
    public boolean openRouter(Context context, String cmd, Bundle bundle) {
        return kwOpenRouter(context, cmd, bundle);
    }

    @Deprecated
    public boolean kwOpenRouter(Context context, String cmd) {
        return build(cmd).open(context) != null;
    }

    @Deprecated
    public boolean openRouter(Context context, String cmd) {
        return kwOpenRouter(context, cmd);
    }
}
