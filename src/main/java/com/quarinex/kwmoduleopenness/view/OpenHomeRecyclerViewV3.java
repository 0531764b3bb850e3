/*
 * A RecyclerView with only the inflation constructor and a scrollToTop helper.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The share-earn home's floor list.
 */
public class OpenHomeRecyclerViewV3 extends RecyclerView {

    public OpenHomeRecyclerViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Jumps to position 0 without a smooth scroll.
     */
    public void scrollToTop() {
        scrollToPosition(0);
    }
}
