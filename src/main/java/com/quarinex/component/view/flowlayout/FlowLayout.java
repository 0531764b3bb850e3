package com.quarinex.component.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays its children out in rows, starting a new row where one is full; a listener hears when the
 * number of rows changes.
 */
public class FlowLayout extends FlexboxLayout {

    private OnListener onListener;
    private int lineCount = -1;

    public interface OnListener {
        void onLineCountChanged(int lineCount);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnListener(OnListener listener) {
        onListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int lines = getFlexLines().size();
        if (onListener != null && lines != lineCount) {
            lineCount = lines;
            onListener.onLineCountChanged(lines);
        }
    }
}
