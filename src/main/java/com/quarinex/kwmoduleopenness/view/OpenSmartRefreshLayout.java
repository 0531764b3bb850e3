package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016\u00a8\u0006\r"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenSmartRefreshLayout;", "Lcom/scwang/smartrefresh/layout/SmartRefreshLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "dispatchTouchEvent", "", "e", "Landroid/view/MotionEvent;", "kwmoduleopenness_release"})
public final class OpenSmartRefreshLayout extends SmartRefreshLayout {
    public void clearCache() {
    }

    // Touches that land on the first item's view of an inner recycler view are not dispatched here
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            do {
                int next = index + 1;
                View childAt = getChildAt(index);
                if (childAt instanceof OpenOuterRecyclerView) {
                    RecyclerView.ViewHolder findViewHolderForLayoutPosition = ((OpenOuterRecyclerView) childAt).findViewHolderForLayoutPosition(0);
                    if (findViewHolderForLayoutPosition instanceof ItemAdapter.ItemViewHolder) {
                        Rect rect = new Rect();
                        int[] location = new int[2];
                        ((ItemAdapter.ItemViewHolder) findViewHolderForLayoutPosition).itemView.getLocationOnScreen(location);
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = rect.left + ((ItemAdapter.ItemViewHolder) findViewHolderForLayoutPosition).itemView.getWidth();
                        rect.bottom = rect.top + ((ItemAdapter.ItemViewHolder) findViewHolderForLayoutPosition).itemView.getHeight();
                        if (motionEvent == null || !rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                            return super.dispatchTouchEvent(motionEvent);
                        }
                        return false;
                    }
                }
                index = next;
            } while (index < childCount);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public OpenSmartRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public OpenSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenSmartRefreshLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
