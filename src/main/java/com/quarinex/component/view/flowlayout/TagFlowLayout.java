package com.quarinex.component.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout that shows the views of its TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
