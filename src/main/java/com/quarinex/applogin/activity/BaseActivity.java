/*
 * Reports swipe-back as enabled unless a subclass overrides isSwipeBackEnabled.
 */
package com.quarinex.applogin.activity;

import com.quarinex.component.base.KidBaseActivity;

public class BaseActivity extends KidBaseActivity {

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
