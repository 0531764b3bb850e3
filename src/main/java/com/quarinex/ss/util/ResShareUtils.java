package com.quarinex.ss.util;

import cache2.ConfigManager;
import kotlin.Metadata;
import kotlin.Triple;
import kotlin.text.StringsKt;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\u0004J\u000e\u0010\f\u001a\u00020\n2\u0006\u0010\r\u001a\u00020\u000eJ\b\u0010\u000f\u001a\u00020\nH\u0002J \u0010\u0010\u001a\u001c\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0018\u00010\u0011J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\nH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0016"}, d2 = {"Lcom/quarinex/ss/util/ResShareUtils;", "", "()V", "KEY_RES_REG_BID", "", "KEY_RES_REG_ENTITY_ID", "KEY_RES_REG_SOURCE_ID", "KEY_RES_SHARE_KEY_TIME", "KEY_RES_SHARE_SAVE_TIME", "addShareKey", "", "url", "addShareKeySaveTime", "minute", "", "clear", "getShareKey", "Lkotlin/Triple;", "getShareKeySaveTime", "", "getShareKeyTime", "setShareKeyTime", "appshell_release"})
public final class ResShareUtils {
    private static final java.lang.String KEY_RES_SHARE_SAVE_TIME = "key_res_share_save_time";
    private static final java.lang.String KEY_RES_REG_ENTITY_ID = "key_res_reg_entity_id";
    private static final java.lang.String KEY_RES_REG_SOURCE_ID = "key_res_reg_source_id";
    private static final java.lang.String KEY_RES_REG_BID = "key_res_reg_bid";
    private static final java.lang.String KEY_RES_SHARE_KEY_TIME = "key_res_share_key_time";
    public static final ResShareUtils INSTANCE = new ResShareUtils();

    /**
     * 设置分享有效时间
     *
     * @param minute 分钟
     */
    public final void addShareKeySaveTime(int minute) {
        ConfigManager.INSTANCE.putLong(KEY_RES_SHARE_SAVE_TIME, minute * 60L * 1000L);
    }

    private final long getShareKeySaveTime() {
        // 使用ConfigManager中声明的默认值
        return ConfigManager.INSTANCE.getLong(KEY_RES_SHARE_SAVE_TIME, 0L);
    }

    /**
     * 解析url，保存分享的信息
     * @param url String?
     */
    public final void addShareKey(@org.jetbrains.annotations.Nullable
    java.lang.String url) {
        if (url == null) {
            return;
        }
        java.lang.String entityId = com.quarinex.component.util.KwCommonUtils.getUrlParameter(url, "regEntityId");
        java.lang.String sourceId = com.quarinex.component.util.KwCommonUtils.getUrlParameter(url, "regSourceId");
        java.lang.String bid = com.quarinex.component.util.KwCommonUtils.getUrlParameter(url, "regBid");
        // 三个参数都为空时不保存
        if ((entityId == null || StringsKt.isBlank(entityId))
                && (sourceId == null || StringsKt.isBlank(sourceId))
                && (bid == null || StringsKt.isBlank(bid))) {
            return;
        }
        ConfigManager.INSTANCE.putString(KEY_RES_REG_ENTITY_ID, entityId);
        ConfigManager.INSTANCE.putString(KEY_RES_REG_SOURCE_ID, sourceId);
        ConfigManager.INSTANCE.putString(KEY_RES_REG_BID, bid);
        setShareKeyTime();
    }

    /**
     * 读取保存的分享信息，超过有效时间则清除并返回null
     */
    @org.jetbrains.annotations.Nullable
    public final kotlin.Triple<java.lang.String, java.lang.String, java.lang.String> getShareKey() {
        if (System.currentTimeMillis() - getShareKeyTime() > getShareKeySaveTime()) {
            clear();
            return null;
        }
        java.lang.String entityId = ConfigManager.INSTANCE.getString(KEY_RES_REG_ENTITY_ID);
        java.lang.String sourceId = ConfigManager.INSTANCE.getString(KEY_RES_REG_SOURCE_ID);
        java.lang.String bid = ConfigManager.INSTANCE.getString(KEY_RES_REG_BID);
        return new Triple<>(entityId, sourceId, bid);
    }

    private final void setShareKeyTime() {
        ConfigManager.INSTANCE.putLong(KEY_RES_SHARE_KEY_TIME, System.currentTimeMillis());
    }

    private final long getShareKeyTime() {
        return ConfigManager.INSTANCE.getLong(KEY_RES_SHARE_KEY_TIME, 0L);
    }

    private final void clear() {
        ConfigManager.INSTANCE.remove(KEY_RES_REG_ENTITY_ID);
        ConfigManager.INSTANCE.remove(KEY_RES_REG_SOURCE_ID);
        ConfigManager.INSTANCE.remove(KEY_RES_REG_BID);
        ConfigManager.INSTANCE.remove(KEY_RES_SHARE_KEY_TIME);
    }

    private ResShareUtils() {
        super();
    }
}
