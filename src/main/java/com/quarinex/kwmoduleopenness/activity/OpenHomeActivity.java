/*
 * Hosts OpenHomeFragmentV3 in the layout's fragment container.
 */
package com.quarinex.kwmoduleopenness.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV3;

/**
 * 分享赚首页（路由 openness）：整页显示首页楼层。
 */
public final class OpenHomeActivity extends KidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_activity_open_home);
        // On recreation the fragment manager restores the fragment already there, so replacing it
        // again would discard that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new OpenHomeFragmentV3()).commit();
        }
    }
}
