/*
 * Declares the operations an implementation must supply, most of them keyed by an untyped caller
 * object and usually a Bundle of arguments. Methods returning String pass a value back to the
 * caller as text, while the void ones only act. The interface itself fixes no call order, and
 * implementations decide how the key object is read.
 */
package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * Extending IProguardKeeper ties every implementation to that type as well, so implementers also
 * take on whatever it declares.
 */
public interface IJsMethod extends IProguardKeeper {

    /**
     * 获取电话号码
     */
    String getPhone(Object appkey, Bundle param);

    /**
     * 获取导航栏样式
     */
    String getNaviTypeConfig(Object appkey, Bundle param);


    /**
     * 关闭自己
     */
    void closeSelf(Object mAppKey);

    /**
     * Like the other String-returning methods, any result goes back to the caller as text, and the
     * encoding is left to the implementation.
     */
    String flowKidsWX(Object mAppkey, Bundle bundle);

    /**
     * Two overloads exist, one with only the key and one with an extra Bundle, so implementations
     * must handle both forms.
     */
    void invokeAppShare(Object mAppkey);

    void invokeAppShare(Object mAppkey, Bundle bundle);

    /**
     * 保存本地缓存的设置
     */
    void setItem(Object mAppkey, Bundle bundle);

    /**
     * 获取本地的缓存
     */
    String getItem(Object mAppkey, Bundle bundle);

    /**
     * Parameter names vary (appkey, mAppkey, mAppKey), but every key parameter is typed Object, so
     * implementations must cast before using it.
     */
    void setBackVisible(Object mAppkey, Bundle bundle);

    /**
     * 首页默认tab回原位
     */
    void returnHomeCurrentTab(Object mAppkey, Bundle bundle);

    /**
     * 控制右上角按钮
     */
    void controlRightAction(Object mAppkey, Bundle bundle);

    /**
     * 回到已有页面
     */
    void backToExistScreen(Object mAppkey, Bundle bundle);

    /**
     * 获取宝宝信息
     */
    String getBabyInfo(Object mAppkey, Bundle bundle);

    /**
     * 修改宝宝信息
     */
    void modifyBabyNotice(Object mAppkey, Bundle bundle);

    /**
     * 设置渠道配置
     */
    void setChannelConfig(Object mAppkey, Bundle bundle);

    /**
     * 打开推送设置
     */
    void openPushSetting(Object mAppkey, Bundle bundle);

    /**
     * 检测推送设置
     */
    String checkPushSetting(Object mAppkey, Bundle bundle);

    /**
     * 展示推送引导弹框
     */
    String showPushDialog(Object mAppkey, Bundle bundle);

    void openTurntable(Object mAppkey, Bundle bundle);

    void showVideoPreview(Object mAppkey, Bundle bundle);

    void goGlobalAddress(Object mAppkey, Bundle param);

    void saveGlobalAddress(Object mAppkey, Bundle param);

    void updateGlobalAddress(Object mAppkey, Bundle param);

    void goHomeTab(Object mAppkey, Bundle param);

    void addShortCut(Object mAppkey, Bundle param);

    void kwSaveImageWithBase64(Object mAppkey, Bundle param);

    void kwCallPhone(Object mAppkey, Bundle param);

    void controlFunction(Object mAppkey, Bundle param);

    void openAlipayPaymentCodePage(Object mAppkey, Bundle param);

    void openWxPaymentCodePage(Object mAppkey, Bundle param);

    void clearActivityID(Object mAppkey, Bundle param);

    void saveHistoryPoolID(Object mAppkey, Bundle param);

    String getActivityID(Object mAppkey, Bundle param);

    /**
     * Takes no Bundle, so what it does can depend only on the key object.
     */
    void kwWebViewScreenshot(Object mAppkey);

    void openMiniProgramWithUserName(Object mAppkey, Bundle param);

    void kwLocalNotification(Object mAppkey, Bundle param);

    void kwRefreshStoreCookie(Object mAppkey, Bundle param);

    void openKnowledgeBox(Object mAppkey, Bundle param);

    void hideNavigationBar(Object mAppkey, Bundle param);

    void showButlerPushDialog(Object mAppkey, Bundle param);

    void generatePoster(Object mAppkey, Bundle param);

    void setStatusBarDark(Object mAppkey, Bundle param);

    /**
     * Unlike most methods here, this one and kwDownloadPic take an Android Context instead of the
     * key object, so callers must pass a Context directly.
     */
    void kwInsertTrackRecord(Context context, Bundle param);

    void kwDownloadPic(Context context, Bundle param);

    void selectStore(Object mAppkey, Bundle param);

    void h5GrabBill(Object mAppkey, Bundle param);

    void kwControlLeftButton(Object mAppkey, Bundle param);

    void kwLogout(Object mAppkey);

    void kwLogoutAndFinish(Object mAppkey);

    void systemShare(Object mAppkey, Bundle param);

    void openAppMarket(Object mAppkey, Bundle param);

    void postRealNameInfoUpdate(Object mAppkey);

    /**
     * Also takes a Context rather than the key object, matching the two methods above.
     */
    void openRouter(Context context, Bundle param);

    void kwBatchSaveImageWithUrl(Object mAppkey, Bundle param);

    void webViewFinishLoad(Object mAppkey, Bundle param);

    void controlCopyText(Object mAppkey, Bundle param);

    void openWeiXin(Object mAppkey, Bundle param);

    String invokeKnowledgeLibrary(Object mAppkey, Bundle param);

    void acceptShareImage(Object mAppkey, Bundle param);

    void lookKnowledge(Object mAppkey, Bundle param);

    String getGlobalAddress(Object mAppkey, Bundle param);

    void authMmzComplete(Object mAppkey, Bundle param);

    void gotoMMzHome(Object mAppkey,Bundle param);

    void backMMZHomeTaskId_subtaskId_(Object mAppkey,Bundle param);

    void initiateRefresh(Object mAppkey,Bundle param);

    void startGps(Object mAppkey,Bundle param);

    void openInterrupter(Object mAppkey,Bundle param);

    /**
     * Both height queries return String, so any height reaches the caller as text and must be
     * parsed there.
     */
    String getPhoneNotchHeight(Object mAppkey,Bundle param);

    String getPhoneNavibarHeight(Object mAppkey,Bundle param);

    String useAppMusicPlayer(Object mAppkey, Bundle param);

    /**
     * Last declaration; adding a method to this interface forces every implementing class to
     * implement it too.
     */
    void showStoreMemberInfoDialog(Object mAppkey, Bundle param);

}
