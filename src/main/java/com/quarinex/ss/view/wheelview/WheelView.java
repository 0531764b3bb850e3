/*
 * Draws a picker column of rows from an ArrayWheelAdapter and turns vertical drags into changes of
 * currentItem. Touch events add finger movement to dragOffset, and each full row of it calls
 * selectItem. selectItem is the one place that clamps the index, updates currentItem and notifies
 * listeners. onDraw shifts every row by the leftover offset, so the text follows the finger, and
 * on release the offset returns to zero.
 */
package com.quarinex.ss.view.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.component.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import wheeladapter.ArrayWheelAdapter;

/**
 * A vertical wheel: the current item in the middle row, its neighbours above and below. Dragging
 * moves it by whole rows; every change of the current item is told to the changing listeners.
 */
public class WheelView extends View {
    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        rowHeight = DensityUtil.dp2px(context, 40);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dp2px(context, 16));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** A new adapter starts at its first item. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The index resets without calling selectItem, so listeners are not told of this change.
        currentItem = 0;
        invalidate();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        selectItem(index, false);
    }

    /** Moves to the item, kept inside the adapter's items; the listeners hear of a change. */
    public void selectItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps the index into range: with 10 items, 12 becomes 9 and -1 becomes 0. If the
        // clamped index equals the current one, the method stops here without notifying anyone.
        int item = Math.max(0, Math.min(index, count - 1));
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        invalidate();
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (WheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the row count times rowHeight, so 5 rows of 40dp give 200dp; width follows the
        // parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rowHeight * visibleItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - rowHeight / 2f, getWidth(), middle - rowHeight / 2f, paint);
        canvas.drawLine(0, middle + rowHeight / 2f, getWidth(), middle + rowHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        // With 5 visible items the rows run from -2 to 2 around the current one. A row for which
        // the adapter returns null text stays blank.
        for (int row = -visibleItems / 2; row <= visibleItems / 2; row++) {
            CharSequence text = adapter.getText(currentItem + row);
            if (text == null) {
                continue;
            }
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on the row's
            // line, and dragOffset moves all rows together with the finger.
            float y = middle + row * rowHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture, and returning true
                    // keeps the move and up events coming to this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // A drag of a whole row down shows the item before, up the item after.
                while (Math.abs(dragOffset) >= rowHeight) {
                    // For example, with 120px rows a 130px drag down leaves a 10px offset and
                    // selects the item before. At either end selectItem changes nothing, but the
                    // offset is still reduced.
                    int step = dragOffset > 0 ? -1 : 1;
                    dragOffset += step * rowHeight;
                    selectItem(currentItem + step, false);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of more than half a row snaps one more item: 70px down with 120px
                // rows selects the previous item.
                if (Math.abs(dragOffset) > rowHeight / 2f) {
                    selectItem(currentItem + (dragOffset > 0 ? -1 : 1), false);
                }
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
