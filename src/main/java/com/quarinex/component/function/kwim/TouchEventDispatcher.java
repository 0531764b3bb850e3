/*
 * Static fan-out of touch events. Each MotionEvent goes first to the single activeListener slot
 * and then to every listener in the shared list.
 */
package com.quarinex.component.function.kwim;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TouchEventDispatcher {

    public static TouchListener activeListener;

    /**
     * Copy-on-write, so dispatch can iterate while listeners add or remove themselves without a
     * ConcurrentModificationException.
     */
    public static List<TouchListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 将触摸事件分发给当前监听器和所有已注册的监听器
     */
    public static void dispatchTouchEvent(MotionEvent ev) {
        // The static fields are read into locals once, so a reassignment during dispatch does not
        // change what is being iterated. A listener that is both active and registered receives
        // each event twice.
        TouchListener active = activeListener;
        if (active != null) {
            active.handleTouch(ev);
        }

        List<TouchListener> all = listeners;
        if (all != null) {
            for (TouchListener listener : all) {
                listener.handleTouch(ev);
            }
        }
    }

    public static void addListener(TouchListener listener) {
        // Skips a listener that is already in the list, so adding it twice does not make it
        // receive the same event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(TouchListener listener) {
        List<TouchListener> all = listeners;
        if (all != null && listener != null) {
            all.remove(listener);
        }
    }

}
