/*
 * Sets spacing around grid items from their span position: every item gets a bottom gap of twice
 * space, and the horizontal gaps depend on whether the item sits in the first span.
 */
package com.example.kwmodulesearch.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchCategorySpacesDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SearchCategorySpacesDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params that are not grid params become null, which sends the item to the last branch.
        GridLayoutManager.LayoutParams params = layoutParams instanceof GridLayoutManager.LayoutParams
                ? (GridLayoutManager.LayoutParams) layoutParams : null;
        Log.e("spanindex", String.valueOf(params != null ? Integer.valueOf(params.getSpanIndex()) : null));
        // First span: no left gap and space on the right. A size-1 item in any other span gets
        // space on both sides, and anything else, a wider item or one without grid params, gets
        // space on the left only. Example with space 3 and three columns: left/right offsets are
        // 0/3, 3/3, 3/3.
        if (params != null && params.getSpanIndex() == 0) {
            outRect.left = 0;
            outRect.right = space;
            outRect.bottom = space * 2;
        } else if (params != null && params.getSpanSize() == 1) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space * 2;
        } else {
            outRect.left = space;
            outRect.right = 0;
            outRect.bottom = space * 2;
        }
    }
}
