package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list placed inside the home's pull-to-refresh layout, whose first item keeps its own touches.
 */
public class OpenOuterRecyclerView extends RecyclerView {

    public OpenOuterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
