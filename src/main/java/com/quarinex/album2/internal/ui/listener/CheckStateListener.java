/*
 * Callback signalling that a check state changed, through onUpdate.
 */
package com.quarinex.album2.internal.ui.listener;

public interface CheckStateListener {
    void onUpdate();
}
