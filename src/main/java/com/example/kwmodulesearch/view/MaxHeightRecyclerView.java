/*
 * Caps the measured height by replacing the parent's height spec with AT_MOST maxHeight before
 * RecyclerView measures. A shorter list still wraps its content, and a longer one scrolls inside
 * the cap.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than maxHeight (in px); 0 leaves the height free.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Asks for a new measure pass so the new cap applies at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // This replaces the parent's spec rather than combining with it: an EXACTLY 800 spec
            // with maxHeight 400 becomes AT_MOST 400, and a parent limit of 300 is lifted to 400.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
