/*
 * Supplies the Context to build a WebView with: on API 21 and 22 it returns a context created from
 * an empty Configuration, and on any other API level it returns the given context unchanged.
 */
package com.quarinex.component.view.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public final class FixWebViewContextKt {
    public static final Context getFixWebViewContext(Context context) {
        return createFixedContext(context);
    }

    private static final Context createFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Context createConfigurationContext = context.createConfigurationContext(new Configuration());
            return createConfigurationContext;
        }
        return context;
    }
}
