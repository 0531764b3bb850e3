package com.quarinex.album;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gives every side half the spacing, so neighbours end up one full spacing apart and the outer
 * edges get half.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int VERTICAL = 1;

    private int spacing;
    /**
     * Integer division: a spacing of 5 gives 2 per side and a gap of 4.
     */
    private int halfSpacing;

    /**
     * -1 means not read yet. Both values are cached on the first call, so a later change of layout
     * manager, span count or orientation is not picked up.
     */
    private int spanCount = -1;
    private int orientation = -1;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.halfSpacing = spacing / 2;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == -1) {
            orientation = getOrientation(parent);
        }
        if (spanCount == -1) {
            spanCount = getSpanCount(parent);
        }

        int childCount = parent.getLayoutManager().getItemCount();
        int childIndex = parent.getChildAdapterPosition(view);

        // For unsupported layout managers the helpers return -1. A spanCount below 1 leaves
        // outRect untouched.
        int itemSpanSize = getSpanSize(parent, childIndex);
        int spanIndex = getSpanIndex(parent, childIndex);

        /* INVALID SPAN */
        if (spanCount < 1) return;

        setOffsets(outRect, parent, childCount, childIndex, itemSpanSize, spanIndex);
    }

    /**
     * Sets the offsets for the given view: half the spacing on every side.
     *
     * @param outRect All offsets from all sides of the view.
     */
    protected void setOffsets(Rect outRect, RecyclerView parent, int childCount, int childIndex, int itemSpanSize, int spanIndex) {
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;

        // This logs on every offset pass.
        Log.i("recyclerspacing",childCount+"-"+childIndex+"-"+spanIndex+"-"+itemSpanSize+"-"+outRect.toString());
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it has to be tested before the
     * LinearLayoutManager branch.
     */
    protected int getSpanCount(RecyclerView parent) {
        // Figure out the count based on the layout manager's span count
        int count = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            count = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            count = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof LinearLayoutManager) {
            count = 1;
        }
        return count;
    }

    protected int getSpanSize(RecyclerView parent, int childIndex) {
        // Figure out the size of this span
        int size = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            size = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(childIndex);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            size = 1;

        } else if (layoutManager instanceof LinearLayoutManager) {
            size = 1;
        }
        return size;
    }


    protected int getSpanIndex(RecyclerView parent, int childIndex) {
        int spanIndex = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanIndex = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(childIndex, spanCount);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Assumes items fill spans in order; index 7 with 3 spans gives 1.
            spanIndex = childIndex % spanCount;

        } else if (layoutManager instanceof LinearLayoutManager) {
            // A linear list has a single span, so every item is at index 0.
            spanIndex = 0;

        }
        return spanIndex;
    }

    // Helper methods /////////////////////////////////////////////////////////////////////////////////////////////////

    protected int getOrientation(RecyclerView parent) {
        // Layout managers that match none of these branches, including a
        // StaggeredGridLayoutManager (not a LinearLayoutManager), keep VERTICAL here.
        int orientation = VERTICAL;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }

        return orientation;
    }

    // Item Position Helpers //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Determines if an item is at the very start of the RecyclerView.
     *
     * @param childIndex Index of the item in the RecyclerView.
     * @return true if the item is at the start of the RecyclerView.
     */
    protected boolean isAtStart(RecyclerView parent, int childCount, int childIndex, int itemSpanSize, int spanIndex) {
        // Vertical: the start is span index 0. Horizontal: the first item, or one whose preceding
        // spans fit in the first row.
        if (orientation == VERTICAL) {
            return spanIndex == 0;

        } else {
            return (childIndex == 0 || fitsInFirstRow((childIndex < spanCount), parent, childIndex));
        }
    }

    /**
     * Determines if an item is at the very end of the RecyclerView.
     *
     * @param childIndex Index of the item in the RecyclerView.
     * @return true if the item is at the end of the RecyclerView.
     */
    protected boolean isAtEnd(RecyclerView parent, int childCount, int childIndex, int itemSpanSize, int spanIndex) {
        // Vertical: the item reaches the last span. For example, spanCount 3 with spanIndex 1 and
        // size 2 ends the row.
        if (orientation == VERTICAL) {
            return (spanIndex + itemSpanSize == spanCount);

        } else {
            return fitsInLastRow((childIndex >= childCount - spanCount), parent, childCount, childIndex, spanIndex);
        }
    }

    /**
     * Determines if an item is at the very top of the RecyclerView.
     *
     * @param childIndex Index of the item in the RecyclerView.
     * @return true if the item is at the top of the RecyclerView.
     */
    protected boolean isAtTop(RecyclerView parent, int childCount, int childIndex, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return (childIndex == 0 || fitsInFirstRow((childIndex < spanCount), parent, childIndex));

        } else {
            return spanIndex == 0;
        }
    }

    /**
     * Determines if an item is at the very bottom of the RecyclerView.
     *
     * @param childIndex Index of the item in the RecyclerView.
     * @return true if the item is at the bottom of the RecyclerView
     */
    protected boolean isAtBottom(RecyclerView parent, int childCount, int childIndex, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return fitsInLastRow((childIndex >= childCount - spanCount), parent, childCount, childIndex, spanIndex);

        } else {
            return (spanIndex + itemSpanSize == spanCount);
        }
    }

    // Span Height Helpers ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Determines if the given item is in the first row by adding the spans
     * from the start up to the given item and checking them against the span count.
     *
     * @param lastRow whether the item is a candidate for the checked row
     * @param childIndex position of the item to check
     * @return true if the spans fit in the first row
     */
    protected boolean fitsInFirstRow(boolean lastRow, RecyclerView parent, int childIndex) {
        // Sums spans from index 0 through childIndex. With sizes 1,1,2 and spanCount 3, index 1
        // sums to 2 (true) and index 2 sums to 4 (false). When lastRow is false the result is
        // false.
        int totalSpanSize = 0;
        if (lastRow) {
            for (int i = childIndex; i >= 0; i--) {
                int itemSpanSize = getSpanSize(parent, i);
                totalSpanSize += itemSpanSize;
            }
        }
        return lastRow && (totalSpanSize <= spanCount);
    }

    /**
     * Determines if the given item is in the last row by adding the spans
     * from the given item to the end and checking them against the remaining span count.
     *
     * @param lastRow whether the item is a candidate for the checked row
     * @param childIndex position of the item to check
     * @return true if the spans fit in the last row
     */
    protected boolean fitsInLastRow(boolean lastRow, RecyclerView parent, int childCount, int childIndex, int spanIndex) {
        // Sums spans from childIndex to the end and compares them with the spans left in the row.
        // With childCount 5, spanCount 3, item 3 at spanIndex 0 and sizes 1,1, the sum is 2 <= 3
        // (true).
        int totalSpanSize = 0;
        if (lastRow) {
            for (int i = childIndex; i < childCount; i++) {
                int itemSpanSize = getSpanSize(parent, i);
                totalSpanSize += itemSpanSize;
            }
        }
        return lastRow && (totalSpanSize <= spanCount - spanIndex);
    }

}
