/*
 * Applies horizontal and bottom spacing to chosen result cards in a two-span staggered grid.
 * setSpaces must be called before layout, since both spaces start at 0. Only the holder types
 * listed in getItemOffsets get offsets, and any other holder keeps zero offsets.
 */
package com.example.kwmodulesearch.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import search.holder.SearchChoiceAttrViewHolder;
import search.holder.SearchResultActiveViewHolder;
import search.holder.SearchResultBaiKeViewHolder;
import search.holder.SearchResultDtcViewHolder;
import search.holder.SearchResultGridMixShopViewHolder;
import search.holder.SearchResultProductViewHolder;
import search.holder.SearchServeViewHolder;

public class StaggeredSpacesDecoration extends RecyclerView.ItemDecoration {

    /**
     * Stored as floats and truncated to int when applied, so 7.9 becomes 7.
     */
    private float innerSpace, edgeSpace;

    public void setSpaces(float edgeSpace, float innerSpace) {
        this.edgeSpace = edgeSpace;
        this.innerSpace = innerSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other params
        // type throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        if (holder instanceof SearchResultProductViewHolder
                || holder instanceof KwSearchBaseAdapter.TopLabelGridHolder
                || holder instanceof KwSearchBaseAdapter.TopGridAttrHolder
                || holder instanceof SearchChoiceAttrViewHolder
                || holder instanceof KwSearchBaseAdapter.VerticalAdvertHolder
                || holder instanceof SearchResultGridMixShopViewHolder
                || holder instanceof SearchResultActiveViewHolder
                || holder instanceof SearchResultBaiKeViewHolder
                || holder instanceof SearchServeViewHolder
                || holder instanceof SearchResultDtcViewHolder

        ) {

            // Span 0 gets innerSpace on the left and edgeSpace on the right, and the other span
            // mirrors this; the bottom gap is twice edgeSpace in both cases. Example: edge 4 and
            // inner 8 give span 0 left 8, right 4, bottom 8.
            if (layoutParams.getSpanIndex() == 0) {
                outRect.left = (int) innerSpace;
                outRect.right = (int) edgeSpace;
                outRect.bottom = 2 * outRect.right;
            } else {
                outRect.left = (int) edgeSpace;
                outRect.right = (int) innerSpace;
                outRect.bottom = 2 * outRect.left;
            }
        }
    }
}
