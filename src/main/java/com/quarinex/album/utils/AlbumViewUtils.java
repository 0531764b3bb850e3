package com.quarinex.album.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The picker's window setup, themed backgrounds and the date titles of the dated grid.
 */
public final class AlbumViewUtils {
    private AlbumViewUtils() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }

    /** Gives the view the drawable the activity's theme sets for attr. */
    public static void setBackgroundFromAttr(Context context, View view, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        view.setBackground(array.getDrawable(0));
        array.recycle();
    }

    /** "今天" for today, else the day as yyyy-MM-dd; seconds since the epoch. */
    public static String formatDateTitle(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    /** The key of the date group an item of that time belongs to (its title). */
    public static String getDateKey(long seconds) {
        return formatDateTitle(seconds);
    }
}
