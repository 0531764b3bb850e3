package com.quarinex.kwmodelvideoandimage.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: it is open while it hides more than a quarter of the window.
 * The listener hears each change, with the keyboard's height.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean isOpen, int keyboardSize);
    }

    private final View rootView;
    private KeyboardListener listener;
    private boolean open;

    public KeyboardHelper(Activity activity) {
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        int keyboardSize = height - visible.bottom;
        boolean isOpen = keyboardSize > height / 4;
        if (isOpen != open) {
            open = isOpen;
            if (listener != null) {
                listener.onKeyboardStateChanged(isOpen, keyboardSize);
            }
        }
    }
}
