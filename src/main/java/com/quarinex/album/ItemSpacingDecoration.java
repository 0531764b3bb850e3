package com.quarinex.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    /**
     * spanCount must be > 0, because it is used as a divisor and modulus.
     */
    public ItemSpacingDecoration(int spanCount, int pxSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = pxSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        int column = position % spanCount;// item column

        // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30.
        // Touching sides add up to 30, and integer division truncates.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;// spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;// (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) {// top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;// item bottom
        } else {
            // With spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10 and 20/0, so
            // the outer edges get no spacing.
            outRect.left = column * spacing / spanCount;// column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;// spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing;// item top
            }
        }
    }
}
