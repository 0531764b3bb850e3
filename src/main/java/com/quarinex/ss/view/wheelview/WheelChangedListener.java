package com.quarinex.ss.view.wheelview;

/** Told when a wheel's current item changes. */
public interface WheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
