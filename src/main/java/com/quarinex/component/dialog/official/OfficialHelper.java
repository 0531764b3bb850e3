package com.quarinex.component.dialog.official;

import android.content.Context;

import com.quarinex.component.util.PushSettingUtil;

import cache2.ConfigManager;

/**
 * The "follow our official account" guide of one scene: shown at most once a day per scene; the
 * answer is recorded, and following opens WeChat.
 */
public class OfficialHelper {
    static final long INTERVAL_MS = 24 * 60 * 60 * 1000L;

    private final String timeKey;

    public OfficialHelper(String scene) {
        this.timeKey = "official_attent_time_" + scene;
    }

    public boolean canShow(Context context) {
        return context != null && System.currentTimeMillis() - ConfigManager.getLong(timeKey, 0L) >= INTERVAL_MS;
    }

    public void onClose(Context context) {
        ConfigManager.put(timeKey, System.currentTimeMillis());
    }

    public void onFollow(Context context) {
        onClose(context);
        PushSettingUtil.openWeChat(context);
    }
}
