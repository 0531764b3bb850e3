/*
 * Static helpers that open app screens: a product detail page through the container router, or any
 * route URL through RouterLauncher.
 */
package com.quarinex.kwmoduleopenness.util;

import android.content.Context;

import app.component.core.AppContainer;

import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.router.SkuRouteParams;

public class RouterHelper {



    /**
     * Same as openProductWithFlag with the spec panel flag off.
     */
    public static void openProduct(Context context, String skuid, String from, String channel, String idea) {
        openProductWithFlag(context, skuid, false, from, channel, idea);
    }

    /**
     * from becomes the entity id and idea becomes the from-entity id on SkuRouteParams.
     */
    public static void openProductWithFlag(Context context, String skuid, boolean show, String from, String channel, String idea) {
        SkuRouteParams params = new SkuRouteParams();
        params.setSkuId(skuid);
        params.setEntityId(from);
        params.setShowSpec(show);
        params.setChannelId(channel);
        params.setFromEntityId(idea);
        try {
            // Any exception, including a missing container or router, is printed and swallowed, so
            // callers get no sign that the page did not open.
            AppContainer.getInstance().getRouter().kwOpenRouter(context,"kwproduct",params.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openRoute(Context context, String route) {
        RouterLauncher.openUrl(context, route);
    }

}
