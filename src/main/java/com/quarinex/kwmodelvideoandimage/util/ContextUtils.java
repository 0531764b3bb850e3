package com.quarinex.kwmodelvideoandimage.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The activity behind a context, through any wrappers; null when there is none.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static Activity unwrapActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
