package com.quarinex.kwmoduleshare.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The helpers' avatars overlap a little, each after the first drawn 6dp over the one before.
 */
class CollaborateItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int overlap = (int) (6 * view.getResources().getDisplayMetrics().density);
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : -overlap;
    }
}
