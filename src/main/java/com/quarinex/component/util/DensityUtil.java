/*
 * Converts between dp and pixels using the display density of the given context's resources, and
 * sizes views from the screen width. dp2px, dpToPx and dipToPx all delegate to dip2px, so they
 * round the same way.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * dp/px conversion and screen size.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** px to dp. */
    public static int convert(Context context, float px) {
        // The same rounding the other way: 100px at density 3 is 33.3, which gives 33dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sizes the view to the screen width, its height by the ratio width:height. */
    public static void adaptView(Context context, int width, int height, View view) {
        int screenWidth = getScreenWidth(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // width must be non-zero or the integer division throws. Multiplying first keeps
            // precision: a 1080-pixel screen at 16:9 gets 1080*9/16 = 607.
            params = new ViewGroup.LayoutParams(screenWidth, screenWidth * height / width);
        } else {
            params.width = screenWidth;
            params.height = screenWidth * height / width;
        }
        view.setLayoutParams(params);
    }

    /** Puts the edit text's cursor after its last character. */
    public static void setEditTextCursorLocation(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
