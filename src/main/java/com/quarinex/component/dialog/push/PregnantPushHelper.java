/*
 * Records when the pregnancy-module notification prompt was closed or sent to settings, and
 * decides whether it may show again. onClose and onSetting both stamp the current time under the
 * pregnancy key and the shared common key; checkPushSetting passes the pregnancy stamp to
 * PushConstants.needShowPush.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;

import com.quarinex.component.util.PushSettingUtil;

import cache2.ConfigManager;

/**
 * push 设置助手（准妈妈）
 */

public final class PregnantPushHelper implements IPushHelper {
    @Override
    public void onClose(Context context) {
        long now = System.currentTimeMillis();
        ConfigManager.put(PushConstants.PREGNANT_PUSH_TIME, now);
        ConfigManager.put(PushConstants.COMMON_PUSH_TIME, now);
    }

    @Override
    public void onSetting(Context context) {
        long now = System.currentTimeMillis();
        ConfigManager.put(PushConstants.PREGNANT_PUSH_TIME, now);
        ConfigManager.put(PushConstants.COMMON_PUSH_TIME, now);
        // The timestamps are written before settings open, so the wait applies even if the user
        // comes back without enabling notifications.
        PushSettingUtil.openSettings(context);
    }

    @Override
    public boolean checkPushSetting(Context context) {
        // -1 is the fallback passed in here, and needShowPush treats -1 as no earlier pregnancy
        // prompt.
        Long lastTime = ConfigManager.getLong(PushConstants.PREGNANT_PUSH_TIME, -1L);
        return PushConstants.INSTANCE.needShowPush(context, lastTime);
    }
}
