package com.quarinex.ss.ui.base;

import android.view.KeyEvent;

import com.quarinex.component.base.KidBaseFragment;

/**
 * Base fragment of the app's screens. BaseActivity offers it each key event first.
 */
public class BaseFragment extends KidBaseFragment {

    /**
     * True consumes the event; by default it goes on to the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
