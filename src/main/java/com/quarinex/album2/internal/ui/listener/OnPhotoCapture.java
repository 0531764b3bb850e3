package com.quarinex.album2.internal.ui.listener;

/**
 * Photo capture callback.
 */
public interface OnPhotoCapture {
    /**
     * Takes nothing and returns nothing; any capture result travels another way.
     */
    void capture();
}
