package com.quarinex.ss.util;

import android.app.Activity;
import android.view.WindowManager;

/** Full screen brightness while a page shows a code to scan (the cashier's highlight=yes), and back to the system's. */
public final class HighlightUtils {

    private HighlightUtils() {
    }

    public static void enableHighlight(Activity activity) {
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    public static void disableHighlight(Activity activity) {
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
