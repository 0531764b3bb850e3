/*
 * Lets a LinearLayoutManager size the RecyclerView to its content on the axes chosen by the mode.
 * onMeasure gets a view for every adapter position from the recycler. It measures each one through
 * measureChild, which writes the margin-inclusive width and height into the shared childSizes
 * buffer and hands the view back to the recycler. Sizes are summed along the orientation axis, and
 * the cross size is taken from the first child. NO_WRAP and any unknown mode use the standard
 * measurement.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自适应宽高的LinearLayoutManager
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public static final int WRAP_WIDTH = 0;
    public static final int WRAP_HEIGHT = 1;
    public static final int WRAP_BOTH = 2;
    public static final int NO_WRAP = 3;

    /**
     * Starts as NO_WRAP; both constructors replace it with the given mode, which onMeasure
     * compares against the four constants above.
     */
    int wrapMode = 3;

    /**
     * Reused for each child: index 0 holds width and index 1 holds height, both including margins.
     */
    private int[] childSizes = new int[2];

    public WrapLinearLayoutManager(Context context, int mode) {
        super(context);
        wrapMode = mode;
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int mode) {
        super(context, orientation, reverseLayout);
        wrapMode = mode;
    }

    /**
     * Example, vertical with three children 40, 50 and 60 high including margins and the first 200
     * wide: the content size is 200 by 150. On an axis whose spec is EXACTLY, the spec size is
     * kept instead.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (wrapMode == NO_WRAP) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        // This is where we'll store the final measurements to report to
        // Android
        int measuredWidth = 0;
        int measuredHeight = 0;

        // iterate all items
        int cnt = getItemCount();
        // Every position is measured, so each measure pass obtains and binds one view per item; a
        // position that throws IndexOutOfBoundsException is skipped and adds nothing to either
        // sum.
        for (int i = 0; i < cnt; i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        childSizes);
            } catch (IndexOutOfBoundsException exception) {
                exception.printStackTrace();
                continue;
            }

            // child sizes array is populated with each child's size.
            if ( getOrientation() == HORIZONTAL ) { // horizontal orientation
                measuredWidth += childSizes[0]; // we take all of children's
                // width
                if ( i == 0 ) { // we're finding the height by height of first
                    // child
                    measuredHeight = childSizes[1];
                }
            } else { // vertical orientation
                measuredHeight += childSizes[1]; // we take all of children's
                // heights.
                if ( i == 0 ) { // we're finding the width by width of first
                    // child.
                    measuredWidth = childSizes[0];
                }
            }
        }

        if ( widthMode != View.MeasureSpec.EXACTLY ) {
            width = measuredWidth;
        }

        if ( heightMode != View.MeasureSpec.EXACTLY ) {
            height = measuredHeight;
        }

        // WRAP_WIDTH and WRAP_HEIGHT take the other axis straight from its spec size, whatever
        // that spec's mode is.
        switch (wrapMode) {
            case WRAP_WIDTH: {
                setMeasuredDimension(width, View.MeasureSpec.getSize(heightSpec));
                break;
            }
            case WRAP_HEIGHT: {
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
                break;
            }
            case WRAP_BOTH: {
                setMeasuredDimension(width, height);
                break;
            }
            // Reached only for values outside the four constants, after the child loop has already
            // run, since NO_WRAP returned earlier.
            default:
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                break;

        }
    }

    /**
     * The width spec reaches the child unchanged, while the height spec goes through
     * getChildMeasureSpec with the top and bottom padding and the child's layout height. Recycling
     * the view afterwards lets layout reuse it.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
            dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // the measured view is handed back to the recycler
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
