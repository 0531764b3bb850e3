package com.quarinex.component.function.kwim;

import android.view.MotionEvent;

/**
 * Receives the touch events TouchEventDispatcher hands on.
 */
public interface TouchListener {
    void handleTouch(MotionEvent event);
}
