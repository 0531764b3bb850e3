/*
 * Typed getters and setters that map each app setting to one key in the default SharedPreferences,
 * with one reader and one writer per setting. Every method except the address update time pair
 * reaches the store through getPrefs, which builds it once and caches it. Most methods lock on the
 * class, so their calls run one at a time. Keys come mostly from DirtyUrlConfig constants, a few
 * are literal strings, and the forum notice switch is made per account by keyForAccount. When a
 * key was never written or was removed, a getter returns its fixed default: null, an empty string,
 * false, true or 0.
 */
package com.quarinex.ss.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cache2.ConfigManager;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppLifecycle;
import model.CacheKey;

import java.util.Set;

/**
 * Static accessors over the application's default SharedPreferences, plus one value kept in
 * ConfigManager. Writers use apply(), so a new value can be read from memory at once while the
 * disk write finishes later. Nothing here waits for the write to finish.
 */
public class AppPreferences {

    /**
     * Set by getPrefs on its first call and then kept for the life of the process; nothing here
     * resets it, so all accessors share one store instance.
     */
    private static SharedPreferences cachedPrefs;

    /**
     * The first call dereferences AppLifecycle's application, so that application must already be
     * registered before any accessor runs. The application context is used, so the cached store
     * refers to no activity.
     */
    private static SharedPreferences getPrefs() {
        if (cachedPrefs == null) {
            cachedPrefs = PreferenceManager.getDefaultSharedPreferences(AppLifecycle.getInstance().getApplication().getApplicationContext());
        }
        return cachedPrefs;
    }

    /**
     * Adds an underscore and the current account's uid to the key, e.g. "bbs_msg_switch" with uid
     * 1001 gives "bbs_msg_switch_1001", so each account keeps its own value. The uid is read on
     * every call, so the key changes when the current account changes.
     */
    private static String keyForAccount(String key) {
        return key + "_" + AccountManager.getInstance().getAccount().getUid();
    }

    /**
     * Returns null when no account has been stored.
     */
    public static synchronized String getAccount() {
        return getPrefs().getString(DirtyUrlConfig.CURRENT_ACCOUNT, null);
    }

    /**
     * Storing null through putString acts as a removal in SharedPreferences, so getAccount then
     * returns null.
     */
    public static synchronized void setAccount(String account) {
        getPrefs().edit().putString(DirtyUrlConfig.CURRENT_ACCOUNT, account).apply();
    }

    /**
     * Stored as given, with no format check; getDate returns exactly this text, or null if none
     * was stored.
     */
    public static synchronized void setDate(String date) {
        getPrefs().edit().putString(DirtyUrlConfig.DATE, date).apply();
    }

    public static synchronized String getDate() {
        return getPrefs().getString(DirtyUrlConfig.DATE, null);
    }

    /**
     * Null when no number has been stored.
     */
    public static synchronized String getPhoneNum() {
        return getPrefs().getString(DirtyUrlConfig.PHONE_NUM, null);
    }

    public static synchronized void setPhoneNum(String phoneNum) {
        getPrefs().edit().putString(DirtyUrlConfig.PHONE_NUM, phoneNum).apply();
    }

    public static synchronized void setUpdate(boolean check) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.UPDATE, check).apply();
    }

    /**
     * False until setUpdate(true) has been stored.
     */
    public static synchronized boolean getUpdate() {
        return getPrefs().getBoolean(DirtyUrlConfig.UPDATE, false);
    }

    public static synchronized void setVisitKey(String visitKey) {
        getPrefs().edit().putString(DirtyUrlConfig.VISIT_KEY, visitKey).apply();
    }

    /**
     * The device id default is computed on every call, even when a key is stored, because Java
     * evaluates the argument before getString runs. A stored key is always returned in place of
     * the device id.
     */
    public static synchronized String getVisitKey() {
        return getPrefs().getString(DirtyUrlConfig.VISIT_KEY, DeviceInfo.getInstance().getDeviceId());
    }

    public static synchronized void setCartCount(int count) {
        getPrefs().edit().putInt(DirtyUrlConfig.CART_COUNT, count).apply();
    }

    /**
     * Returns 0 both after clearCartCount and after setCartCount(0), so a caller cannot tell a
     * removed count from a zero count.
     */
    public static synchronized int getCartCount() {
        return getPrefs().getInt(DirtyUrlConfig.CART_COUNT, 0);
    }

    public static synchronized void clearCartCount() {
        getPrefs().edit().remove(DirtyUrlConfig.CART_COUNT).apply();
    }

    /**
     * Removes only the store-level count; the plain cart count under CART_COUNT is left in place.
     */
    public static synchronized void clearCartStoreCount() {
        getPrefs().edit().remove(DirtyUrlConfig.CART_STORE_COUNT).apply();
    }

    public static synchronized void setShowCartFlag(boolean count) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.CART_SHOW_FLAG, count).apply();
    }

    /**
     * False until a value has been stored.
     */
    public static synchronized boolean isShowCartFlag() {
        return getPrefs().getBoolean(DirtyUrlConfig.CART_SHOW_FLAG, false);
    }

    public static synchronized void setAddressUpdateTime(long update) {
        // Kept in ConfigManager, not SharedPreferences, as the decimal text of the value. Only
        // getAddressUpdateTime reads it back.
        ConfigManager.getInstance().put(new CacheKey(DirtyUrlConfig.ADDRESS_UPDATE_TIME, String.valueOf(update)));
    }

    /**
     * An empty or absent value, or one with any non-digit character, gives 0. A negative number
     * written by setAddressUpdateTime fails isDigitsOnly on the minus sign, so "-5" reads back as
     * 0. A digit string too long for a long makes parseLong throw, which is caught, so it also
     * gives 0. Example: "1700" returns 1700.
     */
    public static synchronized long getAddressUpdateTime() {
        String update = ConfigManager.getInstance().get(new CacheKey(DirtyUrlConfig.ADDRESS_UPDATE_TIME));
        try {
            if (!TextUtils.isEmpty(update) && TextUtils.isDigitsOnly(update)) {
                return Long.parseLong(update);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static synchronized void setDomain(String domain) {
        getPrefs().edit().putString(DirtyUrlConfig.APP_DOMAIN, domain).apply();
    }

    public static synchronized String getDomain() {
        // Null when no domain has been stored.
        return getPrefs().getString(DirtyUrlConfig.APP_DOMAIN, null);
    }

    /**
     * Written without the class lock, unlike most setters.
     */
    public static void setNeedShowMask(boolean isShow) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.NEED_SHOW_MASK_009, isShow).apply();
    }

    public static boolean getNeedShowMask() {
        // Defaults to true, so the mask counts as needed until false is stored.
        return getPrefs().getBoolean(DirtyUrlConfig.NEED_SHOW_MASK_009, true);
    }

    public static void setNeedMineShowMask001(boolean isShow) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.MINE_SHOW_MASK_002, isShow).apply();
    }

    public static boolean getNeedMineShowMask001() {
        // Also defaults to true; this pair shares the MINE_SHOW_MASK_002 key, whatever the method
        // names say.
        return getPrefs().getBoolean(DirtyUrlConfig.MINE_SHOW_MASK_002, true);
    }

    public static synchronized void setLoginVideoUrl(String loginVideoUrl) {

        getPrefs().edit().putString(DirtyUrlConfig.LOGIN_VIDEO_URL, loginVideoUrl).apply();
    }

    public static synchronized String getLoginVideoUrl() {
        // Defaults to an empty string, not null, as do the other three login video getters below.
        return getPrefs().getString(DirtyUrlConfig.LOGIN_VIDEO_URL, "");
    }

    public static synchronized void setLoginVideoImageUrl(String loginVideoImageUrl) {

        getPrefs().edit().putString(DirtyUrlConfig.LOGIN_VIDEO_IMAGE_URL, loginVideoImageUrl).apply();
    }

    public static synchronized String getLoginVideoImageUrl() {
        return getPrefs().getString(DirtyUrlConfig.LOGIN_VIDEO_IMAGE_URL, "");
    }

    /**
     * Writes the URI key, which is separate from the URL key used by setLoginVideoUrl.
     */
    public static synchronized void setLoginVideoUri(String loginVideoUrl) {

        getPrefs().edit().putString(DirtyUrlConfig.LOGIN_VIDEO_URI, loginVideoUrl).apply();
    }

    public static synchronized String getLoginVideoUri() {
        return getPrefs().getString(DirtyUrlConfig.LOGIN_VIDEO_URI, "");
    }

    /**
     * Writes LOGIN_VIDEO_IMAGE_URI, which is separate from the image URL key.
     */
    public static synchronized void setLoginVideoImageUri(String loginVideoImageUrl) {

        getPrefs().edit().putString(DirtyUrlConfig.LOGIN_VIDEO_IMAGE_URI, loginVideoImageUrl).apply();
    }

    public static synchronized String getLoginVideoImageUri() {
        return getPrefs().getString(DirtyUrlConfig.LOGIN_VIDEO_IMAGE_URI, "");
    }

    /**
     * 宝妈论坛消息
     */
    public static synchronized void setBBSNoticeOpenState(boolean isOpen) {
        // The key is built from the current account, so the account must be present when this is
        // called.
        String key = keyForAccount("bbs_msg_switch");
        getPrefs().edit().putBoolean(key, isOpen).apply();
    }

    /**
     * 宝妈论坛消息
     */
    public static synchronized boolean getBBSNoticeOpenState() {
        String key = keyForAccount("bbs_msg_switch");
        // Defaults to true, so notices count as open for any account that has never stored a
        // choice.
        return getPrefs().getBoolean(key, true);
    }

    //当前城市
    public static synchronized void setCurrentCity(String city) {
        getPrefs().edit().putString(DirtyUrlConfig.CURRENT_CITY, city).apply();
    }

    public static synchronized String getCurrentCity() {
        // Null until a city has been stored; the city code is kept under its own key and is not
        // updated here.
        return getPrefs().getString(DirtyUrlConfig.CURRENT_CITY, null);
    }

    //当前城市code
    public static synchronized void setCurrentCityCode(String code) {
        getPrefs().edit().putString(DirtyUrlConfig.CURRENT_CITY_CODE, code).apply();
    }

    public static synchronized String getCurrentCityCode() {
        // Null until a code has been stored; nothing ties it to the value of getCurrentCity.
        return getPrefs().getString(DirtyUrlConfig.CURRENT_CITY_CODE, null);
    }


    public static synchronized void setFormat(boolean format) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.SEARCH_FORMAT, format).apply();
    }

    public static synchronized Boolean getFormat() {
        // Boxes the primitive result, so the returned value is never null.
        return getPrefs().getBoolean(DirtyUrlConfig.SEARCH_FORMAT, false);
    }

    public static synchronized void setHotAddress(Set<String> hotAddress) {
        // SharedPreferences does not allow a set it returns to be changed in place, so pass a new
        // set for each update rather than a set obtained from getHotAddress.
        getPrefs().edit().putStringSet(DirtyUrlConfig.HOT_ADDRESS, hotAddress).apply();
    }

    public static synchronized Set<String> getHotAddress() {
        // Null when no set has been stored; the returned set must not be modified.
        return getPrefs().getStringSet(DirtyUrlConfig.HOT_ADDRESS, null);
    }

    /**
     * 设置有效COOKIE的域名
     */

    public static synchronized void setCookieDomains(Set<String> domains) {
        // The same set rule as setHotAddress applies: build a new set for each write.
        getPrefs().edit().putStringSet(DirtyUrlConfig.COOKIE_DOMAINS, domains).apply();
    }

    public static synchronized Set<String> getCookieDomains() {
        // Null when nothing has been stored; the returned set must not be modified.
        return getPrefs().getStringSet(DirtyUrlConfig.COOKIE_DOMAINS, null);
    }

    public static synchronized boolean isFirstRun() {
        // True until setFirstRun(false) has been stored under FIRST_RUN_5.
        return getPrefs().getBoolean(DirtyUrlConfig.FIRST_RUN_5, true);
    }

    public static synchronized void setFirstRun(boolean isFirstRun) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.FIRST_RUN_5, isFirstRun).apply();
    }

    public static synchronized boolean isFirstShow() {
        // Uses a literal key shared with setFirstShow; a change to it must be made in both places.
        return getPrefs().getBoolean("store_first_guide", true);
    }

    public static synchronized void setFirstShow(boolean isFirstShow) {
        getPrefs().edit().putBoolean("store_first_guide", isFirstShow).apply();
    }

    public static synchronized void setSelfShopUrl(String selfShopUrl) {
        getPrefs().edit().putString(DirtyUrlConfig.SELF_POP_URL, selfShopUrl).apply();
    }

    public static synchronized String getSelfShopUrl() {
        // When nothing has been stored, returns a fixed built-in page address.
        return getPrefs().getString(DirtyUrlConfig.SELF_POP_URL, "https://w.store.example/shop/shop.html");
    }

    public static synchronized void setPopUrl(String selfShopUrl) {
        getPrefs().edit().putString(DirtyUrlConfig.POP_URL, selfShopUrl).apply();
    }

    public static synchronized String getPopUrl() {
        // Falls back to its own fixed built-in page address when nothing has been stored.
        return getPrefs().getString(DirtyUrlConfig.POP_URL, "https://w.store.example/pop/pop.html");
    }

    public static synchronized void setCurrentStoreNameCode(String code) {
        getPrefs().edit().putString(DirtyUrlConfig.STORE_NAME_CODE, code).apply();
    }

    public static synchronized String getCurrentStoreNameCode() {
        // Null until a code has been stored.
        return getPrefs().getString(DirtyUrlConfig.STORE_NAME_CODE, null);
    }

    public static synchronized void setDeviceId(String id) {
        getPrefs().edit().putString(DirtyUrlConfig.DEVICE_ID, id).apply();
    }

    public static synchronized String getDeviceId() {
        // Null until an id has been stored. This key is separate from the DeviceInfo id that
        // getVisitKey uses as its default.
        return getPrefs().getString(DirtyUrlConfig.DEVICE_ID, null);
    }

    public static synchronized void setFirstPop(boolean isFirstPop) {
        // Uses a literal key shared with isFirstPop; true is read until false has been stored.
        getPrefs().edit().putBoolean("first_pop", isFirstPop).apply();
    }

    public static synchronized boolean isFirstPop() {
        return getPrefs().getBoolean("first_pop", true);
    }

    public static synchronized void setPushExtStr(String extStr) {
        getPrefs().edit().putString(DirtyUrlConfig.PUSH_EXT, extStr).apply();
    }

    public static synchronized String getPushExtStr() {
        // Null when no push extra has been stored.
        return getPrefs().getString(DirtyUrlConfig.PUSH_EXT, null);
    }

    public static synchronized void setScanOrderLink(String isFirstPop) {
        // Stores the link text under SCAN_ORDER_LINK; the parameter holds the link despite its
        // name.
        getPrefs().edit().putString(DirtyUrlConfig.SCAN_ORDER_LINK, isFirstPop).apply();
    }

    public static synchronized String getScanOrderLink() {
        return getPrefs().getString(DirtyUrlConfig.SCAN_ORDER_LINK, null);
    }

    public static synchronized void setScanBuyOn(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.BUY_ON, isOn).apply();
    }

    public static synchronized boolean getScanBugOn() {
        // Reads the flag written by setScanBuyOn; false until it is set.
        return getPrefs().getBoolean(DirtyUrlConfig.BUY_ON, false);
    }

    public static synchronized void setScanAdPicLink(String isFirstPop) {
        getPrefs().edit().putString(DirtyUrlConfig.SCAN_AD_PIC_LINK, isFirstPop).apply();
    }

    public static synchronized String getScanAdPicLink() {
        return getPrefs().getString(DirtyUrlConfig.SCAN_AD_PIC_LINK, null);
    }

    public static synchronized void clearScanAdPicLink() {
        // After removal, getScanAdPicLink returns null, as it does for a never-set link.
        getPrefs().edit().remove(DirtyUrlConfig.SCAN_AD_PIC_LINK).apply();
    }

    public static synchronized void setScanAdPicCpm(String isFirstPop) {
        getPrefs().edit().putString(DirtyUrlConfig.SCAN_AD_PIC_CPM, isFirstPop).apply();
    }

    public static synchronized String getScanAdPicCpm() {
        return getPrefs().getString(DirtyUrlConfig.SCAN_AD_PIC_CPM, null);
    }

    public static synchronized void setScanTime(long isFirstPop) {
        // Stored as a raw long with no unit conversion; the caller decides what the number
        // measures.
        getPrefs().edit().putLong(DirtyUrlConfig.SCAN_TIME, isFirstPop).apply();
    }

    public static synchronized void clearScanTime() {
        // After removal, getScanTime returns 0, the same as a never-set time.
        getPrefs().edit().remove(DirtyUrlConfig.SCAN_TIME).apply();
    }

    public static synchronized long getScanTime() {
        return getPrefs().getLong(DirtyUrlConfig.SCAN_TIME, 0);
    }

    public static synchronized void setScanLimitTime(long isFirstPop) {
        getPrefs().edit().putLong(DirtyUrlConfig.SCAN_LIMIT_TIME, isFirstPop).apply();
    }

    public static synchronized long getScanLimitTime() {
        // 0 when unset; no comparison against getScanTime happens in this class.
        return getPrefs().getLong(DirtyUrlConfig.SCAN_LIMIT_TIME, 0);
    }


    public static synchronized void setKtalkSwitch(String isOpen) {
        getPrefs().edit().putString(DirtyUrlConfig.KTALK_SWITCH, isOpen).apply();
    }

    public static synchronized String getKtalkSwitch() {
        // Defaults to an empty string; the switch is kept as text, not as a boolean.
        return getPrefs().getString(DirtyUrlConfig.KTALK_SWITCH, "");
    }


    /**
     * top tips
     */
    public static synchronized void setPromotionTopImage(String image) {
        getPrefs().edit().putString(DirtyUrlConfig.PROMOTION_TOP_IMAGE, image).apply();
    }

    public static synchronized String getPromotionTopImage() {
        return getPrefs().getString(DirtyUrlConfig.PROMOTION_TOP_IMAGE, "");
    }

    public static synchronized void clearPromotionTopImage() {
        // After removal, getPromotionTopImage returns an empty string.
        getPrefs().edit().remove(DirtyUrlConfig.PROMOTION_TOP_IMAGE).apply();
    }

    public static synchronized void setShareEarnKeySaveTime(long saveTime) {
        // The save time, the key and the share time below are stored independently, each
        // defaulting to 0 or null. No expiry check is made here, so any comparison between them is
        // the caller's job.
        getPrefs().edit().putLong(DirtyUrlConfig.SHARE_EARN_KEY_SAVE_TIME, saveTime).apply();
    }

    public static synchronized long getShareEarnKeySaveTime() {
        return getPrefs().getLong(DirtyUrlConfig.SHARE_EARN_KEY_SAVE_TIME, 0L);
    }

    public static synchronized void setShareEarnKey(String shareEarn) {
        getPrefs().edit().putString(DirtyUrlConfig.SHARE_EARN_KEY, shareEarn).apply();
    }

    public static synchronized String getShareEarnKey() {
        return getPrefs().getString(DirtyUrlConfig.SHARE_EARN_KEY, null);
    }

    public static synchronized void setShareEarnTime(long saveTime) {
        getPrefs().edit().putLong(DirtyUrlConfig.SHARE_EARN_TIME, saveTime).apply();
    }

    public static synchronized long getShareEarnTime() {
        return getPrefs().getLong(DirtyUrlConfig.SHARE_EARN_TIME, 0L);
    }

    public static synchronized void setMultiTrade(boolean isOn) {
        // False until set, like the toolbox switch below.
        getPrefs().edit().putBoolean(DirtyUrlConfig.MULTI_TRADE, isOn).apply();
    }

    public static synchronized boolean isMultiTrade() {
        return getPrefs().getBoolean(DirtyUrlConfig.MULTI_TRADE, false);
    }

    public static synchronized void setToolList(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.TOOLBOX_SWITCH, isOn).apply();
    }

    public static synchronized boolean isToolListOn() {
        return getPrefs().getBoolean(DirtyUrlConfig.TOOLBOX_SWITCH, false);
    }

    public static synchronized void setMineUserCMSInfo(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.MINE_USER_CMS_INFO, json).apply();
    }

    public static synchronized String getMineUserCMSInfo() {
        return getPrefs().getString(DirtyUrlConfig.MINE_USER_CMS_INFO, null);
    }

    public static synchronized void clearMineUserCMSInfo() {
        // After removal, getMineUserCMSInfo returns null.
        getPrefs().edit().remove(DirtyUrlConfig.MINE_USER_CMS_INFO).apply();
    }

    public static synchronized void setMineFinanceInfo(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.MINE_FINANCE_INFO, json).apply();
    }

    public static synchronized String getMineFinanceInfo() {
        return getPrefs().getString(DirtyUrlConfig.MINE_FINANCE_INFO, null);
    }

    public static synchronized void clearMineFinanceInfo() {
        // After removal, getMineFinanceInfo returns null.
        getPrefs().edit().remove(DirtyUrlConfig.MINE_FINANCE_INFO).apply();
    }

    public static synchronized void setMoreToolList(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.MORE_TOOL_LIST, json).apply();
    }

    public static synchronized String getMoreToolList() {
        return getPrefs().getString(DirtyUrlConfig.MORE_TOOL_LIST, null);
    }


    public static synchronized void setAppMoreToolList(String json) {
        // Kept under APP_MORE_TOOL_LIST, separate from the list written by setMoreToolList.
        getPrefs().edit().putString(DirtyUrlConfig.APP_MORE_TOOL_LIST, json).apply();
    }

    public static synchronized String getAppMoreToolList() {
        return getPrefs().getString(DirtyUrlConfig.APP_MORE_TOOL_LIST, null);
    }


    public static synchronized void clearMoreToolList() {
        // Removes only MORE_TOOL_LIST; the list stored by setAppMoreToolList stays in place.
        getPrefs().edit().remove(DirtyUrlConfig.MORE_TOOL_LIST).apply();
    }

    public static synchronized boolean isMiniWeChatSwitchOn() {
        // False until set; the mini code switch below uses its own key.
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_MINI_WECHAT_SWITCH, false);
    }

    public static synchronized void setMiniWeChatSwitchOn(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_MINI_WECHAT_SWITCH, isOn).apply();
    }

    public static synchronized boolean isMiniCodeSwitchOn() {
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_MINICODE_WECHAT_SWITCH, false);
    }

    public static synchronized void setMiniCodeSwitchOn(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_MINICODE_WECHAT_SWITCH, isOn).apply();
    }

    public static synchronized void setShareEarn(String shareEarn) {
        getPrefs().edit().putString(DirtyUrlConfig.KEY_SHARE_EARN, shareEarn).apply();
    }

    public static synchronized String getShareEarn() {
        // Null when nothing has been stored; this key differs from SHARE_EARN_KEY used by
        // setShareEarnKey.
        return getPrefs().getString(DirtyUrlConfig.KEY_SHARE_EARN, null);
    }

    public static synchronized void setChannelRMDSwitch(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_CHANNEL_REC_SWITCH, isOn).apply();
    }

    public static synchronized boolean getChannelRMDSwitch() {
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_CHANNEL_REC_SWITCH, false);
    }

    public static synchronized void setShowShareEarnSwitch(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_SHARE_EARN_SWITCH, isOn).apply();
    }

    public static synchronized boolean getShowShareEarnSwitch() {
        // Defaults to true, unlike most switches in this class.
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_SHARE_EARN_SWITCH, true);
    }


    public static synchronized void setCheckOpenRoleSwitch(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_CHECK_OPEN_ROLE_SWITCH, isOn).apply();
    }

    public static synchronized boolean getCheckOpenRoleSwitch() {
        // False until set, as are the IM and day tip switches below.
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_CHECK_OPEN_ROLE_SWITCH, false);
    }

    public static synchronized boolean isShowIm() {
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_SHOW_IM, false);
    }

    public static synchronized void setShowIm(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_SHOW_IM, isOn).apply();
    }

    public static synchronized void setDayTipSwitch(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_DAY_TIP_SWITCH, isOn).apply();
    }

    public static synchronized boolean getDayTipSwitch() {
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_DAY_TIP_SWITCH, false);
    }

    /**
     * 设置内容跳转入口配置
     */
    public static synchronized void setChannelEntranceConfig(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.KEY_CHANNEL_ENTRANCE, json).apply();
    }

    /**
     * 获取内容跳转入口配置
     *
     * @return
     */
    public static synchronized String getChannelEntranceConfig() {
        // Null when unset; the video entrance getter below defaults to an empty string instead.
        return getPrefs().getString(DirtyUrlConfig.KEY_CHANNEL_ENTRANCE, null);
    }

    /**
     * 设置视频内容跳转入口配置
     */
    public static synchronized void setVideoChannelEntranceConfig(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.KEY_VIDEO_CHANNEL_ENTRANCE, json).apply();
    }

    /**
     * 获取视频内容跳转入口配置
     *
     * @return
     */
    public static synchronized String getVideoChannelEntranceConfig() {
        return getPrefs().getString(DirtyUrlConfig.KEY_VIDEO_CHANNEL_ENTRANCE, "");
    }

    /**
     * 配置图片bucket名称
     */
    public static synchronized void setAndroidBucket(String bucket) {
        getPrefs().edit().putString(DirtyUrlConfig.KEY_PIC_BUCKET, bucket).apply();
    }

    /**
     * 获取图片bucket名称
     *
     * @return
     */
    public static synchronized String getAndroidBucket() {
        // Null until a bucket name has been stored.
        return getPrefs().getString(DirtyUrlConfig.KEY_PIC_BUCKET, null);
    }

    /**
     * 设置人脸绑定显示状态
     *
     * @param isOn
     */
    public static synchronized void setShowFaceBindInfo(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.KEY_SHOW_FACE_BIND, isOn).apply();
    }

    /**
     * 获取人脸绑定显示状态
     *
     * @return
     */
    public static synchronized boolean getShowFaceBindInfo() {
        // False until set.
        return getPrefs().getBoolean(DirtyUrlConfig.KEY_SHOW_FACE_BIND, false);
    }

    /**
     * 设置人脸绑定跳转路径
     *
     * @param url
     */
    public static synchronized void setFaceBindInfoUrl(String url) {
        getPrefs().edit().putString(DirtyUrlConfig.KEY_FACE_BIND_URL, url).apply();
    }

    /**
     * 获取人脸绑定显示地址
     *
     * @return
     */
    public static synchronized String getFaceBindInfoUrl() {
        // Defaults to an empty string, not null.
        return getPrefs().getString(DirtyUrlConfig.KEY_FACE_BIND_URL, "");
    }

    /**
     * 我的-卡券
     */
    public static synchronized void setMineCouponImage(String image){
        getPrefs().edit().putString(DirtyUrlConfig.KEY_MINE_COUPON_IMAGE, image).apply();
    }

    public static synchronized String getMineCouponImage(){
        // Null until an image has been stored.
        return getPrefs().getString(DirtyUrlConfig.KEY_MINE_COUPON_IMAGE, null);
    }


    public static synchronized void setHomeNewConfig(String json) {
        getPrefs().edit().putString(DirtyUrlConfig.HOME_NEW_CONFIG, json).apply();
    }

    public static synchronized String getHomeNewConfig() {
        // Null until a config has been stored.
        return getPrefs().getString(DirtyUrlConfig.HOME_NEW_CONFIG, null);
    }

    public static synchronized void setShowNewHome(Boolean isOn) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException.
        getPrefs().edit().putBoolean(DirtyUrlConfig.SHOW_NEW_HOME, isOn).apply();
    }

    public static synchronized Boolean getShowNewHome() {
        // Boxes the primitive result, so the returned value is never null; false when unset.
        return getPrefs().getBoolean(DirtyUrlConfig.SHOW_NEW_HOME, false);

    }


    public static synchronized void setButlerUserSwitch(boolean isOn) {
        getPrefs().edit().putBoolean(DirtyUrlConfig.BUTLER_USER_SWITCH, isOn).apply();
    }

    public static synchronized boolean getButlerUserSwitch() {
        // Defaults to true until false has been stored.
        return getPrefs().getBoolean(DirtyUrlConfig.BUTLER_USER_SWITCH, true);
    }

}
