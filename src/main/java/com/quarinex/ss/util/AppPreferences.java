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
     * Created on first use and then reused for the rest of the process.
     */
    private static SharedPreferences cachedPrefs;

    private static SharedPreferences getPrefs() {
        if (cachedPrefs == null) {
            // AppLifecycle must already hold the Application, because every accessor reaches it
            // through this line.
            cachedPrefs = PreferenceManager.getDefaultSharedPreferences(AppLifecycle.getInstance().getApplication().getApplicationContext());
        }
        return cachedPrefs;
    }

    /**
     * Builds a per-account key, e.g. "bbs_msg_switch" with uid 42 gives "bbs_msg_switch_42".
     * AccountManager must hold an account, since getAccount() is dereferenced without a null
     * check.
     */
    private static String keyForAccount(String key) {
        return key + "_" + AccountManager.getInstance().getAccount().getUid();
    }

    public static synchronized String getAccount() {
        // Null until setAccount has stored a value.
        return getPrefs().getString("current_account", null);
    }

    public static synchronized void setAccount(String account) {
        getPrefs().edit().putString("current_account", account).apply();
    }

    public static synchronized void setDate(String date) {
        getPrefs().edit().putString("date", date).apply();
    }

    public static synchronized String getDate() {
        return getPrefs().getString("date", null);
    }

    public static synchronized String getPhoneNum() {
        return getPrefs().getString("phone_num", null);
    }

    public static synchronized void setPhoneNum(String phoneNum) {
        getPrefs().edit().putString("phone_num", phoneNum).apply();
    }

    public static synchronized void setUpdate(boolean check) {
        getPrefs().edit().putBoolean("update", check).apply();
    }

    public static synchronized boolean getUpdate() {
        // False when never set.
        return getPrefs().getBoolean("update", false);
    }

    public static synchronized void setVisitKey(String visitKey) {
        getPrefs().edit().putString("visitkey", visitKey).apply();
    }

    public static synchronized String getVisitKey() {
        // The device id default is fetched on every call, even when a visit key is stored, because
        // Java evaluates the argument before getString runs.
        return getPrefs().getString("visitkey", DeviceInfo.getInstance().getDeviceId());
    }

    public static synchronized void setCartCount(int count) {
        getPrefs().edit().putInt("cart_count", count).apply();
    }

    public static synchronized int getCartCount() {
        return getPrefs().getInt("cart_count", 0);
    }

    public static synchronized void clearCartCount() {
        // After removal getCartCount reports 0 again.
        getPrefs().edit().remove("cart_count").apply();
    }

    public static synchronized void clearCartStoreCount() {
        getPrefs().edit().remove("cart_store_count").apply();
    }

    public static synchronized void setShowCartFlag(boolean count) {
        getPrefs().edit().putBoolean("cart_show_flag", count).apply();
    }

    public static synchronized boolean isShowCartFlag() {
        return getPrefs().getBoolean("cart_show_flag", false);
    }

    public static synchronized void setAddressUpdateTime(long update) {
        // Kept in ConfigManager, not SharedPreferences, as the decimal text of the value. Only
        // getAddressUpdateTime reads it back.
        ConfigManager.getInstance().put(new CacheKey("address_update_time", String.valueOf(update)));
    }

    public static synchronized long getAddressUpdateTime() {
        String update = ConfigManager.getInstance().get(new CacheKey("address_update_time"));
        try {
            // A missing value, an empty one, or one not made only of digits yields 0. A minus sign
            // fails isDigitsOnly, so a stored -5 reads back as 0.
            if (!TextUtils.isEmpty(update) && TextUtils.isDigitsOnly(update)) {
                return Long.parseLong(update);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static synchronized void setDomain(String domain) {
        getPrefs().edit().putString("app_domain", domain).apply();
    }

    public static synchronized String getDomain() {
        return getPrefs().getString("app_domain", null);
    }

    /**
     * Unlike most accessors here, this pair is not synchronized.
     */
    public static void setNeedShowMask(boolean isShow) {
        getPrefs().edit().putBoolean("need_show_mask_009", isShow).apply();
    }

    public static boolean getNeedShowMask() {
        // Defaults to true, so the mask shows until false is stored.
        return getPrefs().getBoolean("need_show_mask_009", true);
    }

    public static void setNeedMineShowMask001(boolean isShow) {
        getPrefs().edit().putBoolean("mine_show_mask_002", isShow).apply();
    }

    public static boolean getNeedMineShowMask001() {
        // Defaults to true until it is explicitly turned off.
        return getPrefs().getBoolean("mine_show_mask_002", true);
    }

    public static synchronized void setLoginVideoUrl(String loginVideoUrl) {

        getPrefs().edit().putString("loginVideo_Url", loginVideoUrl).apply();
    }

    public static synchronized String getLoginVideoUrl() {
        // Returns an empty string rather than null when unset, as the other login video getters
        // do.
        return getPrefs().getString("loginVideo_Url", "");
    }

    public static synchronized void setLoginVideoImageUrl(String loginVideoImageUrl) {

        getPrefs().edit().putString("loginVideoImageUrl", loginVideoImageUrl).apply();
    }

    public static synchronized String getLoginVideoImageUrl() {
        return getPrefs().getString("loginVideoImageUrl", "");
    }

    public static synchronized void setLoginVideoUri(String loginVideoUrl) {

        getPrefs().edit().putString("loginVideo_Uri", loginVideoUrl).apply();
    }

    public static synchronized String getLoginVideoUri() {
        return getPrefs().getString("loginVideo_Uri", "");
    }

    public static synchronized void setLoginVideoImageUri(String loginVideoImageUrl) {

        getPrefs().edit().putString("loginVideoImageUri", loginVideoImageUrl).apply();
    }

    public static synchronized String getLoginVideoImageUri() {
        return getPrefs().getString("loginVideoImageUri", "");
    }

    /**
     * 宝妈论坛消息
     */
    public static synchronized void setBBSNoticeOpenState(boolean isOpen) {
        // Stored per account, so each uid keeps its own switch and changing account reads a
        // different value.
        String key = keyForAccount("bbs_msg_switch");
        getPrefs().edit().putBoolean(key, isOpen).apply();
    }

    /**
     * 宝妈论坛消息
     */
    public static synchronized boolean getBBSNoticeOpenState() {
        String key = keyForAccount("bbs_msg_switch");
        // Defaults to true, so an account that never set it has the notice on.
        return getPrefs().getBoolean(key, true);
    }

    //当前城市
    public static synchronized void setCurrentCity(String city) {
        getPrefs().edit().putString("current_city", city).apply();
    }

    public static synchronized String getCurrentCity() {
        return getPrefs().getString("current_city", null);
    }

    //当前城市code
    public static synchronized void setCurrentCityCode(String code) {
        getPrefs().edit().putString("current_city_code", code).apply();
    }

    public static synchronized String getCurrentCityCode() {
        return getPrefs().getString("current_city_code", null);
    }


    public static synchronized void setFormat(boolean format) {
        getPrefs().edit().putBoolean("search_format", format).apply();
    }

    public static synchronized Boolean getFormat() {
        // Auto-boxed from a primitive, so it is never null.
        return getPrefs().getBoolean("search_format", false);
    }

    public static synchronized void setHotAddress(Set<String> hotAddress) {
        // The set passes to SharedPreferences. Callers should not change it afterwards, nor change
        // the set that getHotAddress returns.
        getPrefs().edit().putStringSet("hot_address", hotAddress).apply();
    }

    public static synchronized Set<String> getHotAddress() {
        // Null when nothing has been stored.
        return getPrefs().getStringSet("hot_address", null);
    }

    /**
     * 设置有效COOKIE的域名
     */

    public static synchronized void setCookieDomains(Set<String> domains) {
        // The same set rule applies as for setHotAddress.
        getPrefs().edit().putStringSet("cookie_domains", domains).apply();
    }

    public static synchronized Set<String> getCookieDomains() {
        // Null when no domains have been stored.
        return getPrefs().getStringSet("cookie_domains", null);
    }

    public static synchronized boolean isFirstRun() {
        // Defaults to true until setFirstRun(false) is written.
        return getPrefs().getBoolean("first_run5", true);
    }

    public static synchronized void setFirstRun(boolean isFirstRun) {
        getPrefs().edit().putBoolean("first_run5", isFirstRun).apply();
    }

    public static synchronized boolean isFirstShow() {
        return getPrefs().getBoolean("store_first_guide", true);
    }

    public static synchronized void setFirstShow(boolean isFirstShow) {
        getPrefs().edit().putBoolean("store_first_guide", isFirstShow).apply();
    }

    public static synchronized void setSelfShopUrl(String selfShopUrl) {
        getPrefs().edit().putString("self_pop_url", selfShopUrl).apply();
    }

    public static synchronized String getSelfShopUrl() {
        // Falls back to the built-in shop page when no URL was stored.
        return getPrefs().getString("self_pop_url", "https://w.store.example/shop/shop.html");
    }

    public static synchronized void setPopUrl(String selfShopUrl) {
        getPrefs().edit().putString("pop_url", selfShopUrl).apply();
    }

    public static synchronized String getPopUrl() {
        // Falls back to the built-in pop page when no URL was stored.
        return getPrefs().getString("pop_url", "https://w.store.example/pop/pop.html");
    }

    public static synchronized void setCurrentStoreNameCode(String code) {
        getPrefs().edit().putString("store_name_code", code).apply();
    }

    public static synchronized String getCurrentStoreNameCode() {
        return getPrefs().getString("store_name_code", null);
    }

    public static synchronized void setDeviceId(String id) {
        getPrefs().edit().putString("device_id", id).apply();
    }

    public static synchronized String getDeviceId() {
        return getPrefs().getString("device_id", null);
    }

    public static synchronized void setFirstPop(boolean isFirstPop) {
        getPrefs().edit().putBoolean("first_pop", isFirstPop).apply();
    }

    public static synchronized boolean isFirstPop() {
        return getPrefs().getBoolean("first_pop", true);
    }

    public static synchronized void setPushExtStr(String extStr) {
        getPrefs().edit().putString("push_ext", extStr).apply();
    }

    public static synchronized String getPushExtStr() {
        return getPrefs().getString("push_ext", null);
    }

    public static synchronized void setScanOrderLink(String isFirstPop) {
        getPrefs().edit().putString("scan_order_link", isFirstPop).apply();
    }

    public static synchronized String getScanOrderLink() {
        return getPrefs().getString("scan_order_link", null);
    }

    public static synchronized void setScanBuyOn(boolean isOn) {
        getPrefs().edit().putBoolean("buy_on", isOn).apply();
    }

    /**
     * Reads the same "buy_on" key that setScanBuyOn writes.
     */
    public static synchronized boolean getScanBugOn() {
        return getPrefs().getBoolean("buy_on", false);
    }

    public static synchronized void setScanAdPicLink(String isFirstPop) {
        getPrefs().edit().putString("scan_ad_pic_link", isFirstPop).apply();
    }

    public static synchronized String getScanAdPicLink() {
        return getPrefs().getString("scan_ad_pic_link", null);
    }

    public static synchronized void clearScanAdPicLink() {
        getPrefs().edit().remove("scan_ad_pic_link").apply();
    }

    public static synchronized void setScanAdPicCpm(String isFirstPop) {
        getPrefs().edit().putString("scan_ad_pic_cpm", isFirstPop).apply();
    }

    public static synchronized String getScanAdPicCpm() {
        return getPrefs().getString("scan_ad_pic_cpm", null);
    }

    public static synchronized void setScanTime(long isFirstPop) {
        getPrefs().edit().putLong("scan_time", isFirstPop).apply();
    }

    public static synchronized void clearScanTime() {
        getPrefs().edit().remove("scan_time").apply();
    }

    public static synchronized long getScanTime() {
        // Returns 0 when never set or after clearScanTime.
        return getPrefs().getLong("scan_time", 0);
    }

    public static synchronized void setScanLimitTime(long isFirstPop) {
        getPrefs().edit().putLong("scan_limit_time", isFirstPop).apply();
    }

    public static synchronized long getScanLimitTime() {
        return getPrefs().getLong("scan_limit_time", 0);
    }


    public static synchronized void setKtalkSwitch(String isOpen) {
        getPrefs().edit().putString("ktalk_switch", isOpen).apply();
    }

    public static synchronized String getKtalkSwitch() {
        return getPrefs().getString("ktalk_switch", "");
    }


    /**
     * top tips
     */
    public static synchronized void setPromotionTopImage(String image) {
        getPrefs().edit().putString("promotion_top_image", image).apply();
    }

    public static synchronized String getPromotionTopImage() {
        // Returns an empty string, not null, when unset or after clearPromotionTopImage.
        return getPrefs().getString("promotion_top_image", "");
    }

    public static synchronized void clearPromotionTopImage() {
        getPrefs().edit().remove("promotion_top_image").apply();
    }

    public static synchronized void setShareEarnKeySaveTime(long saveTime) {
        getPrefs().edit().putLong("share_earn_key_save_time", saveTime).apply();
    }

    public static synchronized long getShareEarnKeySaveTime() {
        // Returns 0 when no save time was stored.
        return getPrefs().getLong("share_earn_key_save_time", 0L);
    }

    public static synchronized void setShareEarnKey(String shareEarn) {
        getPrefs().edit().putString("share_earn_key", shareEarn).apply();
    }

    public static synchronized String getShareEarnKey() {
        return getPrefs().getString("share_earn_key", null);
    }

    public static synchronized void setShareEarnTime(long saveTime) {
        getPrefs().edit().putLong("share_earn_time", saveTime).apply();
    }

    public static synchronized long getShareEarnTime() {
        return getPrefs().getLong("share_earn_time", 0L);
    }

    public static synchronized void setMultiTrade(boolean isOn) {
        getPrefs().edit().putBoolean("multi_trade", isOn).apply();
    }

    public static synchronized boolean isMultiTrade() {
        return getPrefs().getBoolean("multi_trade", false);
    }

    public static synchronized void setToolList(boolean isOn) {
        getPrefs().edit().putBoolean("toolbox_switch", isOn).apply();
    }

    public static synchronized boolean isToolListOn() {
        return getPrefs().getBoolean("toolbox_switch", false);
    }

    public static synchronized void setMineUserCMSInfo(String json) {
        getPrefs().edit().putString("mine_user_cms_info", json).apply();
    }

    public static synchronized String getMineUserCMSInfo() {
        return getPrefs().getString("mine_user_cms_info", null);
    }

    public static synchronized void clearMineUserCMSInfo() {
        getPrefs().edit().remove("mine_user_cms_info").apply();
    }

    public static synchronized void setMineFinanceInfo(String json) {
        getPrefs().edit().putString("mine_finance_info", json).apply();
    }

    public static synchronized String getMineFinanceInfo() {
        return getPrefs().getString("mine_finance_info", null);
    }

    public static synchronized void clearMineFinanceInfo() {
        getPrefs().edit().remove("mine_finance_info").apply();
    }

    public static synchronized void setMoreToolList(String json) {
        getPrefs().edit().putString("more_tool_list", json).apply();
    }

    public static synchronized String getMoreToolList() {
        return getPrefs().getString("more_tool_list", null);
    }


    public static synchronized void setAppMoreToolList(String json) {
        getPrefs().edit().putString("app_more_tool_list", json).apply();
    }

    public static synchronized String getAppMoreToolList() {
        return getPrefs().getString("app_more_tool_list", null);
    }


    public static synchronized void clearMoreToolList() {
        // Clears only "more_tool_list" and leaves the "app_more_tool_list" value as it is.
        getPrefs().edit().remove("more_tool_list").apply();
    }

    public static synchronized boolean isMiniWeChatSwitchOn() {
        return getPrefs().getBoolean("key_mini_wechat_switch", false);
    }

    public static synchronized void setMiniWeChatSwitchOn(boolean isOn) {
        getPrefs().edit().putBoolean("key_mini_wechat_switch", isOn).apply();
    }

    public static synchronized boolean isMiniCodeSwitchOn() {
        return getPrefs().getBoolean("key_minicode_wechat_switch", false);
    }

    public static synchronized void setMiniCodeSwitchOn(boolean isOn) {
        getPrefs().edit().putBoolean("key_minicode_wechat_switch", isOn).apply();
    }

    public static synchronized void setShareEarn(String shareEarn) {
        getPrefs().edit().putString("key_share_earn", shareEarn).apply();
    }

    public static synchronized String getShareEarn() {
        return getPrefs().getString("key_share_earn", null);
    }

    public static synchronized void setChannelRMDSwitch(boolean isOn) {
        getPrefs().edit().putBoolean("key_channel_rec_switch", isOn).apply();
    }

    public static synchronized boolean getChannelRMDSwitch() {
        return getPrefs().getBoolean("key_channel_rec_switch", false);
    }

    public static synchronized void setShowShareEarnSwitch(boolean isOn) {
        getPrefs().edit().putBoolean("key_share_earn_switch", isOn).apply();
    }

    public static synchronized boolean getShowShareEarnSwitch() {
        // Defaults to true, unlike most switches here, which default to false.
        return getPrefs().getBoolean("key_share_earn_switch", true);
    }


    public static synchronized void setCheckOpenRoleSwitch(boolean isOn) {
        getPrefs().edit().putBoolean("key_check_open_role_switch", isOn).apply();
    }

    public static synchronized boolean getCheckOpenRoleSwitch() {
        return getPrefs().getBoolean("key_check_open_role_switch", false);
    }

    public static synchronized boolean isShowIm() {
        return getPrefs().getBoolean("key_show_im", false);
    }

    public static synchronized void setShowIm(boolean isOn) {
        getPrefs().edit().putBoolean("key_show_im", isOn).apply();
    }

    public static synchronized void setDayTipSwitch(boolean isOn) {
        getPrefs().edit().putBoolean("key_day_tip_switch", isOn).apply();
    }

    public static synchronized boolean getDayTipSwitch() {
        return getPrefs().getBoolean("key_day_tip_switch", false);
    }

    /**
     * 设置内容跳转入口配置
     */
    public static synchronized void setChannelEntranceConfig(String json) {
        getPrefs().edit().putString("key_channel_entrance", json).apply();
    }

    /**
     * 获取内容跳转入口配置
     *
     * @return
     */
    public static synchronized String getChannelEntranceConfig() {
        // Null when unset, while the video variant below defaults to an empty string.
        return getPrefs().getString("key_channel_entrance", null);
    }

    /**
     * 设置视频内容跳转入口配置
     */
    public static synchronized void setVideoChannelEntranceConfig(String json) {
        getPrefs().edit().putString("key_video_channel_entrance", json).apply();
    }

    /**
     * 获取视频内容跳转入口配置
     *
     * @return
     */
    public static synchronized String getVideoChannelEntranceConfig() {
        // Returns an empty string, not null, when unset.
        return getPrefs().getString("key_video_channel_entrance", "");
    }

    /**
     * 配置图片bucket名称
     */
    public static synchronized void setAndroidBucket(String bucket) {
        getPrefs().edit().putString("key_pic_bucket", bucket).apply();
    }

    /**
     * 获取图片bucket名称
     *
     * @return
     */
    public static synchronized String getAndroidBucket() {
        return getPrefs().getString("key_pic_bucket", null);
    }

    /**
     * 设置人脸绑定显示状态
     *
     * @param isOn
     */
    public static synchronized void setShowFaceBindInfo(boolean isOn) {
        getPrefs().edit().putBoolean("key_show_face_bind", isOn).apply();
    }

    /**
     * 获取人脸绑定显示状态
     *
     * @return
     */
    public static synchronized boolean getShowFaceBindInfo() {
        return getPrefs().getBoolean("key_show_face_bind", false);
    }

    /**
     * 设置人脸绑定跳转路径
     *
     * @param url
     */
    public static synchronized void setFaceBindInfoUrl(String url) {
        getPrefs().edit().putString("key_face_bind_url", url).apply();
    }

    /**
     * 获取人脸绑定显示地址
     *
     * @return
     */
    public static synchronized String getFaceBindInfoUrl() {
        // Returns an empty string when no URL was stored.
        return getPrefs().getString("key_face_bind_url", "");
    }

    /**
     * 我的-卡券
     */
    public static synchronized void setMineCouponImage(String image){
        getPrefs().edit().putString("key_mine_coupon_image", image).apply();
    }

    public static synchronized String getMineCouponImage(){
        return getPrefs().getString("key_mine_coupon_image", null);
    }


    public static synchronized void setHomeNewConfig(String json) {
        getPrefs().edit().putString("home_new_config", json).apply();
    }

    public static synchronized String getHomeNewConfig() {
        return getPrefs().getString("home_new_config", null);
    }

    public static synchronized void setShowNewHome(Boolean isOn) {
        // isOn is unboxed, so passing null throws NullPointerException.
        getPrefs().edit().putBoolean("show_new_home", isOn).apply();
    }

    public static synchronized Boolean getShowNewHome() {
        // Never null, and false when unset.
        return getPrefs().getBoolean("show_new_home", false);

    }


    public static synchronized void setButlerUserSwitch(boolean isOn) {
        getPrefs().edit().putBoolean("butler_user_switch", isOn).apply();
    }

    public static synchronized boolean getButlerUserSwitch() {
        // Defaults to true when unset.
        return getPrefs().getBoolean("butler_user_switch", true);
    }

}
