/*
 * Saves the share key from an opened link's query together with the time it was saved. getShareKey
 * hands the key back only while the configured window lasts. All three values live in
 * AppPreferences.
 */
package com.quarinex.ss.util;

import android.text.TextUtils;

import com.quarinex.component.util.KwCommonUtils;

/**
 * 分享口令（链接参数 hserecomkey）：打开分享链接时记下，在启动配置给的有效分钟数内随请求带上
 */
public final class ShareKeyUtils {

    private ShareKeyUtils() {
    }

    public static void setShareKeySaveMinutes(int minutes) {
        // Minutes become milliseconds; for example, 30 gives 1,800,000.
        AppPreferences.setShareEarnKeySaveTime(minutes * 60 * 1000L);
    }

    public static void setShareKeyFromUrl(String url) {
        String shareKey = TextUtils.isEmpty(url) ? null : KwCommonUtils.getUrlParameter(url, "hserecomkey");
        // A link without the parameter leaves the earlier key and its timestamp untouched.
        if (!TextUtils.isEmpty(shareKey)) {
            AppPreferences.setShareEarnKey(shareKey);
            AppPreferences.setShareEarnTime(System.currentTimeMillis());
        }
    }

    /** 过期后为 null */
    public static String getShareKey() {
        // The key expires only once strictly more than the window has passed, so at exactly the
        // limit it is still returned.
        if (System.currentTimeMillis() - AppPreferences.getShareEarnTime() > AppPreferences.getShareEarnKeySaveTime()) {
            return null;
        }
        return AppPreferences.getShareEarnKey();
    }
}
