/*
 * Callback receiving a Context and unmatched URL, returning a boolean.
 */
package com.quarinex.component.router;

import android.content.Context;

/**
 * 处理未匹配到的路由
 */

public interface LostRouteHandler {

    boolean handleUnmatchedUrl(Context context, String url);

}
