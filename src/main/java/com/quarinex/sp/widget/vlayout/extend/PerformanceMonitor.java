package com.quarinex.sp.widget.vlayout.extend;

import android.view.View;

/**
 * Monitor for adapters that work with RecyclerView, through which adapters and RecyclerView can
 * report performance measurements. The methods here do nothing.
 */

public class PerformanceMonitor {

    /**
     * Marks the start of a measurement.
     * @param tag A tag for the measurement.
     * @param view The view being measured.
     */
    public void recordStart(String tag, View view) {

    }

    /**
     * Marks the end of a measurement with a known tag.
     * @param tag A tag for the measurement to be ended.
     * @param view The view being measured.
     */
    public void recordEnd(String tag, View view) {

    }

    /**
     * These String-reason overloads mirror the View versions above and likewise do nothing.
     */
    public void recordStart(String tag, String reason) {

    }

    /**
     * Meant to pair with recordStart by the same tag.
     */
    public void recordEnd(String tag, String reason) {

    }
}
