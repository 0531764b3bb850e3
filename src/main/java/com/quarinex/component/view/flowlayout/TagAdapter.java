package com.quarinex.component.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view a tag, and which of them are selected.
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The selected tags' positions; the layout shows them selected the next time it lays the tags out. */
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /** New tags: the layout shows them again. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
