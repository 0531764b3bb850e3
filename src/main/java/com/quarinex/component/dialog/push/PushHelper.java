/*
 * Records when one scene's notification prompt was answered and decides whether it is due again.
 * Either button stamps the current time under the scene's key and the common key, and settings are
 * opened after the stamp. checkPushSetting passes the scene's last time to
 * PushConstants.needShowPush.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;

import com.quarinex.component.util.PushSettingUtil;

import cache2.ConfigManager;

/**
 * push 设置助手：每个场景记录自己的弹出时间（默认为特殊情况强制），同时记录通用时间
 */
public class PushHelper implements IPushHelper {
    /**
     * The ConfigManager key for this scene's last show time.
     */
    private final String timeKey;

    /**
     * With no scene given, the time is kept under FORCE_PUSH_TIME.
     */
    public PushHelper() {
        this(PushConstants.FORCE_PUSH_TIME);
    }

    /**
     * Protected, so each scene subclass supplies its own key.
     */
    protected PushHelper(String timeKey) {
        this.timeKey = timeKey;
    }

    @Override
    public void onClose(Context context) {
        // One timestamp is written to both keys, so the scene time and the common time always
        // agree.
        long now = System.currentTimeMillis();
        ConfigManager.put(timeKey, now);
        ConfigManager.put(PushConstants.COMMON_PUSH_TIME, now);
    }

    @Override
    public void onSetting(Context context) {
        // The prompt is recorded as answered before settings open, so it counts as shown even if
        // the user never changes anything.
        onClose(context);
        PushSettingUtil.openSettings(context);
    }

    @Override
    public boolean checkPushSetting(Context context) {
        // -1 stands for never shown.
        Long lastTime = ConfigManager.getLong(timeKey, -1L);
        return PushConstants.INSTANCE.needShowPush(context, lastTime);
    }
}
