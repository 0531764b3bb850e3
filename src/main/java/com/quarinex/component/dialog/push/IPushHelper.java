package com.quarinex.component.dialog.push;

import android.content.Context;

/**
 * One scene's notification-permission prompt: whether it is due, and what its close and
 * "go to settings" buttons do.
 */
public interface IPushHelper {
    void onClose(Context context);

    void onSetting(Context context);

    boolean checkPushSetting(Context context);
}
