/*
 * A RecyclerView that ignores its parent's height limit, so it measures tall enough to show every
 * item.
 */
package com.quarinex.materiallibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandRVGridView extends RecyclerView {

    public ExpandRVGridView(Context context) {
        super(context);
    }

    public ExpandRVGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandRVGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 高度不受限制，展开显示全部内容
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) is a huge AT_MOST height that still fits in a
        // MeasureSpec's 30-bit size field, so the mode bits stay intact.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

}
