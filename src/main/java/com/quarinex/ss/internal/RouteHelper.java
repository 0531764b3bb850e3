/*
 * Opens the pages that routing falls back to. The self-run and POP shop links both load as H5
 * pages through RouterLauncher. Login goes through the app container's router under the name
 * "login", and register starts RegisterActivity directly. In each case the event id and code
 * travel in an EventRouteParams bundle.
 */
package com.quarinex.ss.internal;

import android.content.Context;

import com.quarinex.applogin.activity.RegisterActivity;
import com.quarinex.component.router.EventRouteParams;
import com.quarinex.component.router.RouterLauncher;

import app.component.core.AppContainer;

/**
 * 路由降级时用到的页面：自营店、POP 店的网页，登录和注册
 */
public final class RouteHelper {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private RouteHelper() {
    }

    public static void openSelfShop(Context context, String url) {
        RouterLauncher.openH5(context, url);
    }

    public static void openPop(Context context, String url) {
        RouterLauncher.openH5(context, url);
    }

    public static void openLogin(Context context, int eventId, int code) {
        EventRouteParams params = new EventRouteParams().setEventid(eventId).setCode(code);
        AppContainer.getInstance().getRouter().kwOpenRouter(context, "login", params.toBundle());
    }

    public static void openRegister(Context context, int eventId, String invite, int code, String sid, String busType) {
        EventRouteParams params = new EventRouteParams().setEventid(eventId).setCode(code).setInvitecode(invite).setSid(sid);
        // Set outside the chain but before toBundle, so the bundle passed to RegisterActivity
        // includes it.
        params.setBusType(busType);
        RegisterActivity.start(context, params.toBundle());
    }
}
