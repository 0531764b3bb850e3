/*
 * A vertical LinearLayout that builds its rows from an XLinearLayoutAdapter instead of recycling
 * them in a list. setAdapter registers the layout as the adapter's data observer, so each
 * notifyDataChanged call reruns updateChildren. updateChildren reuses existing children by index,
 * creates new ones when the data grows, and hides extra ones with GONE when it shrinks, never
 * removing them. Each visible row gets a click listener that reports its item and position to the
 * OnItemClickListener, while itemTagClickListener is stored but not read in this class.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class XLinearLayout extends LinearLayout implements XLinearLayoutAdapter.OnDataChangedListener {
    protected XLinearLayoutAdapter adapter;
    protected OnItemTagClickListener itemTagClickListener;
    private OnItemClickListener itemClickListener;
    protected LayoutInflater inflater;

    public XLinearLayout(Context context) {
        this(context, null);
    }

    public XLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
    }


    /**
     * The adapter must be non-null; registering it as observer before the first updateChildren
     * lets later notifyDataChanged calls rebuild the rows.
     */
    public void setAdapter(XLinearLayoutAdapter adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(this);
        updateChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void updateChildren() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int childCount = getChildCount();
        // Growing case, e.g. 2 children and 5 items: children 0 and 1 are made visible and
        // rebound, and children 2 to 4 are created.
        if (count > childCount) {
            // ADD children
            View child = null;
            for (int i = 0; i < count; i++) {
                if (i < childCount) {
                    child = getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    adapter.getView(i, child, this, false);
                } else {
                    // With a positive layout id, the row is inflated with this as parent for its
                    // layout params but not attached, filled by the adapter with isNew true, then
                    // added; with id 0, getView must build and return the view.
                    if (adapter.getItemLayoutId() > 0) {
                        child = inflater.inflate(adapter.getItemLayoutId(), this, false);
                        adapter.getView(i, child, this, true);
                        addView(child);
                    } else {
                        // 适用重载多布局的场景
                        child = adapter.getView(i, null, this, true);
                        addView(child);
                    }

                }
                // The click listener is bound again on every pass, so the captured item and
                // position match the current data.
                bindItemClick(child, i);
            }
        } else {
            // Hide surplus children, rebind the rest
            for (int i = childCount - 1; i >= 0; i--) {
                // Shrinking or equal case, e.g. 5 children and 2 items: children 2 to 4 are hidden
                // and passed to onItemViewBound, and 0 and 1 are rebound.
                if (i >= count) {
                    View child = getChildAt(i);
                    child.setVisibility(View.GONE);
                    adapter.onItemViewBound(child, this);
                } else {
                    View child = getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    adapter.getView(i, child, this, false);
                    bindItemClick(child, i);
                }
            }
        }
    }


    /**
     * The item is read once at bind time and captured, but the listener is looked up at click
     * time, so setting it after setAdapter still works.
     */
    private void bindItemClick(View child, int position) {
        if (child != null) {
            final Object item = adapter.getItem(position);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
    }


    public XLinearLayoutAdapter getAdapter() {
        return adapter;
    }


    /**
     * Reached through the adapter's notifyDataChanged once setAdapter has registered this layout.
     */
    @Override
    public void onDataChanged() {
        updateChildren();
    }


    public void setOnItemTagClickListener(OnItemTagClickListener listener) {
        this.itemTagClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public interface OnItemTagClickListener {
        void onItemTagClick(View view, Object data, int position);
    }
}
