/*
 * Base activity that keeps a NetworkMonitor registered only while the activity is resumed, and
 * manages one TitleBar for its subclasses. The init and bind methods look the bar up by view id
 * once and store it in titleBar. The title and visibility setters then act on it and do nothing
 * while it is unset. Key presses are offered to the attached BaseFragment instances before the
 * default handling.
 */
package com.quarinex.ss.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.networkstate.NetworkMonitor;
import com.quarinex.ss.ui.base.component.TitleBar;

import java.util.List;

public class BaseActivity extends KidBaseActivity implements View.OnClickListener {

    /**
     * Created on the first resume and reused after that; it is registered in onResume and
     * unregistered in onPause, so it is never registered while the activity is paused.
     */
    private NetworkMonitor networkMonitor;

    protected Context context;

    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null until onCreate runs, so subclasses must not read it before then.
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onConfirm();
    }

    private void onConfirm() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();
        }
        networkMonitor.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    protected void initTitleBar(int titleBarId) {
        // A title id of 0 binds the bar and its back handling without setting any text.
        initTitleBarWithTitleRes(titleBarId, 0);
    }

    protected void bindTitleBar(int titleBarId, boolean isBackPress) {
        // This only looks the bar up; unlike the init methods, it attaches no back listener.
        findTitleBar(titleBarId, isBackPress);
    }

    protected void initTitleBarWithTitleRes(int titleBarId, int titleId) {
        bindBackListener(titleBarId);
        // Only a positive resource id sets the title; 0 leaves the text the layout already has.
        if (titleBar != null && titleId > 0) {
            titleBar.setTitleText(titleId);
        }

    }

    protected void initTitleBarWithTitle(int titleBarId, String title) {
        bindBackListener(titleBarId);
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }

    }

    private void bindBackListener(int titleBarId) {
        // The lookup runs only for the first positive id; once titleBar is set, later calls with
        // another id keep the first bar and its listener.
        if (titleBar == null && titleBarId > 0) {
            titleBar = (TitleBar) findViewById(titleBarId);
            titleBar.setOnBackListener(new TitleBar.OnBackListener() {

                @Override
                public void onBackClick() {
                    // The bar's back icon runs the activity's normal back handling.
                    BaseActivity.this.onBackPressed();
                }
            });
        }
    }

    private void findTitleBar(int titleBarId, boolean isBackPress) {
        if (titleBar == null && titleBarId > 0) {
            titleBar = (TitleBar) findViewById(titleBarId);
        }
    }

    public void setBackgroundColor(int rgb) {
        // Unlike the other setters, this one has no null check, so the title bar must be bound
        // first.
        titleBar.setBackgroundColor(rgb);
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    public void setTitleText(int titleId) {
        setTitleText(getString(titleId));
    }

    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    public void setLetfBackVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setLeftVisibility(visibility);
        }
    }

    public void setRightActionVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setRightActionVisibility(visibility);
        }
    }

    public void setBottomLineVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setBottomLineVisibility(visibility);
        }
    }

    public void setRightTvVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setRightTvVisibility(visibility);
        }
    }

    public void setRightTvText(String text) {
        if (titleBar != null) {
            titleBar.setRightTvText(text);
        }
    }

    public void setRightTvColor(int colorRes){
        if (titleBar != null) {
            titleBar.setRightTvColor(colorRes);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments are tried in the manager's order, and the first BaseFragment that returns true
        // consumes the key; otherwise the activity's default handling runs.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

}
