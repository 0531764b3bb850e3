/*
 * Base screen for the album that picks a transparent theme before the superclass onCreate runs. It
 * then sets up the window and inflates the layout only when getLayoutId returns a positive id.
 * Last, it calls the subclass hooks beforeInit, initView, initData and bindData in that order.
 */
package com.quarinex.album;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quarinex.album.utils.AlbumViewUtils;
import com.quarinex.component.base.KidBaseActivity;

/**
 * 相册基础activity
 */
public abstract class AlbumBaseActivity extends KidBaseActivity implements AlbumActivityInitializer {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place when the window is
        // built.
        onConfirm();
        super.onCreate(savedInstanceState);
        context = this;
        AlbumViewUtils.setupWindow(this);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // The init hooks run in this order, after the layout is set.
        beforeInit(savedInstanceState);
        // initView gets null as its root, so subclasses look their views up through the activity.
        initView(null);
        initData(savedInstanceState);
        bindData(savedInstanceState);
    }

    protected void onConfirm() {
        if (Build.VERSION.SDK_INT == 26) {
            setTheme(R.style.KW_Album_Transparent_Theme_Target_26);
        } else {
            setTheme(R.style.KW_Album_Transparent_Theme);
        }
    }

}
