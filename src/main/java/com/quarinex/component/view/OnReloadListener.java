package com.quarinex.component.view;

/**
 * Told when the user taps "reload" on a NetworkErrorView.
 */
public interface OnReloadListener {
    void onReload();
}
