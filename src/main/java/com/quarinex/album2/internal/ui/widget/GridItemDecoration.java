/*
 * Gives each grid cell left and right insets from its column so that every gap is the same, plus a
 * top gap. The column is counted from the date line above the cell, found through the listener's
 * date list.
 */
package com.quarinex.album2.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Triple;

/**
 * Even gaps between the grid's cells; columns are counted from each date line (a date's items
 * follow its line), date lines themselves span the row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final DecorationListener listener;

    public GridItemDecoration(int spanCount, int spacing, DecorationListener listener) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position;
        // In each entry, first is the date line's position and second is the count of items after
        // it. Example with spanCount 3: a line at 5 with 4 items gives position 9 the column
        // 9-5-1=3, and 3%3=0.
        List<Triple<Integer, Integer, Long>> dates = listener == null ? null : listener.getMediaDate();
        if (dates != null) {
            for (Triple<Integer, Integer, Long> date : dates) {
                if (position == date.getFirst()) {
                    // A date line returns before any offset is set.
                    return;
                }
                if (position > date.getFirst() && position <= date.getFirst() + date.getSecond()) {
                    column = position - date.getFirst() - 1;
                    break;
                }
            }
        }
        column %= spanCount;
        // With spanCount 3 and spacing 30, the left/right insets are 0/20 for column 0, 10/10 for
        // column 1 and 20/0 for column 2, so each cell gives up 20 and every gap is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = spacing;
    }

    public interface DecorationListener {
        List<Triple<Integer, Integer, Long>> getMediaDate();
    }
}
