/*
 * Watches its own height changes to infer whether a soft keyboard has opened or closed, and
 * reports this to one KeyboardChangeListener. Each measure pass first calls the listener's
 * onBeforeMeasure. Each size change compares the height delta with minHeight, updates
 * keyboardState and keyboardHeight, and calls onKeyboardChanged once a previous height exists.
 * keyboardHeight is static, so every instance reads and writes the same value.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quarinex.component.util.DensityUtil;

public class ResizeLayout extends RelativeLayout {
    public final static byte KEYBOARD_NONE = -1;
    public final static byte KEYBOARD_SHOWN = -2;
    public final static byte KEYBOARD_HIDDEN = -3;

    public interface ResizeListener {
        void onResized(int width, int newHeight, int oldWidth, int oldHeight);
    }

    private KeyboardChangeListener keyboardListener;

    /**
     * Starts as NONE and moves to SHOWN or HIDDEN only when a height jump exceeds minHeight;
     * smaller changes leave it unchanged.
     */
    private int keyboardState = KEYBOARD_NONE;

    private static final String TAG = "ResizeLayout";
    private int pendingState = 0;
    private int lastInset = 0;
    private int minHeight = 0;

    public static int keyboardHeight = 0;

    public interface KeyboardChangeListener {
        // will always run before the measure and layout
        void onBeforeMeasure();

        void onKeyboardChanged(int keyboardState, int newHeight, int oldHeight, int height);
    }

    public void setOnKeyBoradChangeListener(KeyboardChangeListener changeListener) {
        keyboardListener = changeListener;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        minHeight = DensityUtil.dpToPx(getContext(), 150f);
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Example with minHeight 300: old 1800 and new 1000 is a shrink of 800, so the state
        // becomes SHOWN and keyboardHeight becomes 800. A later change from old 1000 to new 950
        // falls to the last branch and adds 50, giving 850.
        if (newHeight - oldHeight > minHeight) {
            // On the first layout oldHeight is 0, so the initial sizing never sets HIDDEN.
            if (oldHeight > 0) {
                keyboardState = KEYBOARD_HIDDEN;
                keyboardHeight = Math.abs(newHeight - oldHeight);
            }
        } else if (oldHeight - newHeight > minHeight) {
            keyboardState = KEYBOARD_SHOWN;
            keyboardHeight = Math.abs(newHeight - oldHeight);
        } else {
            keyboardHeight += oldHeight - newHeight;
        }

        if (keyboardListener != null && oldHeight > 0) {
            keyboardListener.onKeyboardChanged(keyboardState, newHeight, oldHeight, keyboardHeight);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboardListener != null) {
            keyboardListener.onBeforeMeasure();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isKeyboardShown() {
        // Returns false only in the HIDDEN state, so NONE also counts as shown.
        return keyboardState != KEYBOARD_HIDDEN;
    }
}
