/*
 * Resolves a colour resource id to its colour value through ContextCompat, taking the resource id
 * first.
 */
package com.quarinex.ss.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour resources as colour values. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
