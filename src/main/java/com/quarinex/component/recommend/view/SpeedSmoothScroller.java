/*
 * A LinearSmoothScroller whose scroll speed is fixed per screen density.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedSmoothScroller extends LinearSmoothScroller {

    SpeedSmoothScroller(Context context) {
        super(context);
    }

    // slower scrolling than the default speed
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 400 dpi each pixel takes 1 ms.
        return 400.0F / displayMetrics.densityDpi;
    }
}
