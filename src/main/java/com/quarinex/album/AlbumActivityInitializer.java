package com.quarinex.album;

import android.os.Bundle;
import android.view.View;

/**
 * The steps AlbumBaseActivity runs after setting the layout: beforeInit, initView, initData, bindData.
 */
public interface AlbumActivityInitializer {
    int getLayoutId();

    default void beforeInit(Bundle savedInstanceState) {
    }

    void initView(View rootView);

    void initData(Bundle savedInstanceState);

    default void bindData(Bundle savedInstanceState) {
    }
}
