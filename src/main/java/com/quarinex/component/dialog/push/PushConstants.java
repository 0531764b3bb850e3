/*
 * Holds the preference keys under which each notification prompt stores its last-shown time, and
 * the shared rule for whether a prompt may appear. needShowPush returns false when notifications
 * are already enabled, and otherwise compares the common timestamp and the caller's own timestamp
 * against day thresholds from getDaysBetween.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;

import com.haiziwang.base.ServiceLocator;

import com.quarinex.component.util.PushSettingUtil;

import app.track.AddressService;

import cache2.ConfigManager;

/**
 * 推送相关弹窗帮助类
 */

public final class PushConstants {

    public static final PushConstants INSTANCE = new PushConstants();

    /**
     * 首页
     */
    public static final String HOME_PUSH_TIME = "home_push_time";

    /**
     * 订单相关
     */
    public static final String ORDER_PUSH_TIME = "order_push_time";

    /**
     * 准妈妈孕期模块相关
     */
    public static final String PREGNANT_PUSH_TIME = "pregnant_push_time";

    /**
     * 育儿管家相关
     */
    public static final String BUTLER_PUSH_TIME = "butler_push_time";

    /**
     * 评论相关
     */
    public static final String COMMENT_PUSH_TIME = "comment_push_time";

    /**
     * 通用
     */
    public static final String COMMON_PUSH_TIME = "common_push_time";

    /**
     * 特殊情况强制
     */
    public static final String FORCE_PUSH_TIME = "force_push_time";

    private PushConstants() {
    }

    /**
     * 通知权限弹窗判定（离当前时间 X后只弹一次）
     */
    public boolean needShowPush(Context context, long cacheTime) {
        AddressService manager = ServiceLocator.get(AddressService.class);
        Context rawContext = manager.getContext();
        // The enabled check uses the context from AddressService, not the argument; if that
        // context is null, only the time rules decide.
        if (rawContext != null && PushSettingUtil.isPushEnabled(rawContext)) {
            return false;
        } else {
            Long commonTime = ConfigManager.getLong(PushConstants.COMMON_PUSH_TIME, -1L);
            long now = System.currentTimeMillis();
            // A common stamp of -1 means no prompt has stored a time yet, so the prompt shows at
            // once.
            if (commonTime != null && commonTime == -1) {
                return true;
            } else if (cacheTime == -1 && getDaysBetween(now, commonTime) >= 1) {
                return true;
            } else {
                // Example: common stamp 2 days old and own stamp 20 days old gives 2>=1 and
                // 20>=15, so true; an own stamp 10 days old gives false.
                return getDaysBetween(now, commonTime) >= 1 && getDaysBetween(now, cacheTime) >= 15;
            }
        }
    }

    /**
     * 判定间隔天数
     */
    public int getDaysBetween(long now, long preDay) {
        long nsec = 24 * 60 * 60 * 1000;
        // Integer division truncates, so 47 hours gives 1 and 23 hours gives 0.
        long interval = (now - preDay) / nsec;
        // An interval outside int range makes parseInt throw NumberFormatException.
        return Integer.parseInt(String.valueOf(interval));
    }

}
