package com.quarinex.component.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout that shows the views of its TagAdapter. Once a select listener is set, a tap
 * selects or unselects a tag (with at most maxSelectCount selected; one: the tap moves the
 * selection) and the listener gets the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /** At most this many selected; -1: no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
        if (adapter != null) showTags();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::showTags);
        showTags();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void showTags() {
        TagAdapter adapter = this.adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(adapter.getSelectedPositions().contains(i));
            if (onSelectListener != null) {
                final int position = i;
                tag.setOnClickListener(v -> toggle(position));
            }
            addView(tag);
        }
    }

    private void toggle(int position) {
        Set<Integer> selected = adapter.getSelectedPositions();
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        } else {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        onSelectListener.onSelected(new HashSet<>(selected));
    }
}
