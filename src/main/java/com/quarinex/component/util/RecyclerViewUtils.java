/*
 * Finds the highest adapter position currently shown by a RecyclerView, whatever kind of layout
 * manager it has.
 */
package com.quarinex.component.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewUtils {

    /**
     * 获取可见视图区域的最大position
     */
    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        int lastVisiblePosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Each span reports its own last visible position, and the largest wins: three spans
            // giving [10, 12, 11] return 12.
            int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            lastVisiblePosition = RecyclerViewUtils.getMaxValue(lastVisiblePositions);
        } else {
            // Other managers treat every item as visible, so an empty list gives -1. A
            // RecyclerView with no layout manager reaches here with null and throws
            // NullPointerException.
            lastVisiblePosition = layoutManager.getItemCount() - 1;
        }

        return lastVisiblePosition;
    }

    /**
     * 获取数组的最大值
     */
    public static int getMaxValue(int[] array) {
        // An empty array returns Integer.MIN_VALUE.
        int maxValue = Integer.MIN_VALUE;
        for (int value : array) {
            maxValue = Math.max(maxValue, value);
        }
        return maxValue;
    }
}
