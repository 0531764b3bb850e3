package com.quarinex.component.util;

import android.app.Activity;
import android.text.TextUtils;

import app.component.core.AppContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action for a signed-in user; anyone else is taken to the login page first.
 */
public final class KwLoginHelper {
    private final Activity activity;

    public KwLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void doAfterLogin(Function0<Unit> action) {
        AppContainer container = AppContainer.getInstance();
        if (container.getAuthAccount() != null && !TextUtils.isEmpty(container.getAuthAccount().getUid())) {
            action.invoke();
        } else {
            container.getRouter().kwOpenRouter(activity, "login", null);
        }
    }
}
