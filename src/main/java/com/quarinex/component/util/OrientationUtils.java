package com.quarinex.component.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" when a translucent
 * activity fixes its orientation. Such activities skip the request and get an unspecified one.
 */
public final class OrientationUtils {

    public static final OrientationUtils INSTANCE = new OrientationUtils();

    private OrientationUtils() {
    }

    /** True for a translucent or floating window. */
    public boolean shouldSkipOrientation(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent,
                android.R.attr.windowIsFloating, android.R.attr.windowSwipeToDismiss});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false)
                    || (!a.hasValue(0) && a.getBoolean(2, false));
        } finally {
            a.recycle();
        }
    }

    /** Sets the activity's requested orientation to unspecified. */
    public void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
