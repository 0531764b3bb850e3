/*
 * Supplies a do-nothing implementation of KidH5Fragment.WebviewListener: apart from the timer
 * methods, every void method is empty, every boolean method returns false, every String method
 * returns null and getTitleBarHeight returns 0, so a subclass overrides only what it needs. The
 * one piece of real behavior is a load watchdog. startTimer arms a CountDownTimer, and cancelTimer
 * stops it and clears the shared timer field. onWebviewDestroy, acceptShareImage2 and onLoadError
 * all cancel it, and the timer's own expiry calls onLoadError.
 */
package com.quarinex.component.h5;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quarinex.component.util.ImageQrBean;

import java.util.List;

public class H5DefaultCallback implements KidH5Fragment.WebviewListener {

    /**
     * Holds the one pending countdown, or null when none is armed; startTimer replaces it and
     * cancelTimer resets it to null.
     */
    private CountDownTimer timer;

    // Reports a load error unless the timer is cancelled within six seconds.
    public void startTimer() {
        // Cancels any earlier countdown first, so calling startTimer again restarts the six-second
        // window instead of leaving two timers that could each report an error.
        cancelTimer();
        // Runs 6000 ms in total with a 1000 ms tick interval; onTick is left empty, so only the
        // final expiry has any effect.
        timer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // On expiry the watchdog reports through onLoadError, which in this class cancels
                // the finished timer and sets the field back to null; a subclass that overrides
                // onLoadError receives this same call.
                onLoadError();
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        // The null check lets cancelTimer be called when nothing is armed, or several times in a
        // row, without effect.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onWebviewDestroy() {
        // Stops the countdown here so it cannot fire onLoadError after the web view has been
        // destroyed.
        cancelTimer();
    }

    @Override
    public void acceptShareImage2(String imgUrl) {
        // Stops the countdown when a share image arrives; imgUrl itself is not read.
        cancelTimer();
    }

    @Override
    public void onLoadError() {
        // Cancelling here means an error reported from elsewhere, or a subclass calling
        // super.onLoadError, leaves no countdown running that could report a second time.
        cancelTimer();
    }

    @Override
    public void onPageFinished2(WebView view, String url) {

    }

    @Override
    public void onLoadComplete2(WebView view) {

    }

    @Override
    public void onTitleChanged(WebView view, String title) {

    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onPageStarted2(WebView webView, String url) {

    }

    @Override
    public boolean onShowFileChooser2(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returns false without using valueCallback, so this default never invokes it.
        return false;
    }

    @Override
    public void openFileChooser2(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

    }

    @Override
    public String getStoredItem(String key) {
        return null;
    }

    @Override
    public void putItem(String key, String value) {

    }

    @Override
    public void setShareEnabled(String jsonString, boolean enabled) {

    }

    @Override
    public boolean setShareVisible(String jsonString, boolean show) {
        return false;
    }

    @Override
    public void onGeolocationPrompt(final String origin, final GeolocationPermissions.Callback callback) {

    }

    @Override
    public void refreshUrl(String url) {

    }

    @Override
    public boolean isRefreshEnabled(String jsonString) {
        return false;
    }

    @Override
    public void setNavBarHidden(String values) {

    }

    @Override
    public void viewKnowledge(String knowledgeInfo) {

    }

    @Override
    public void saveImagesWithQr2(List<ImageQrBean> list) {

    }

    @Override
    public boolean getKwDanMuStatus() {
        return false;
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    @Override
    public void setTitleBarVisible(boolean isVisible) {

    }

    @Override
    public void setHeaderVisible(String message) {

    }

    @Override
    public void setTitleConfig(String bean) {

    }

    @Override
    public void copyText2(String text, String dialogTitle, String toastTip) {

    }

    @Override
    public void invokeAppProvince2(String data, String params) {

    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getKwGps() {
        return null;
    }

    @Override
    public String getActivityID() {
        return null;
    }

    @Override
    public String getBabyInfo() {
        return null;
    }

    @Override
    public void saveImageBase64(String imageData) {

    }

    @Override
    public void clearActivityId(String activityId) {

    }

    @Override
    public void saveHistoryPoolId(boolean storeSwitch, String url) {

    }

    @Override
    public void sendShareMessage(String messageInfo) {

    }

    @Override
    public void setRightAction(Bundle params) {

    }

    @Override
    public String getPageTitle(String url) {
        return null;
    }

    @Override
    public boolean isContextMenuEnabled() {
        return false;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void hideCustomView() {

    }

    @Override
    public void controlLeftButton(Bundle bundle) {

    }

    @Override
    public boolean onJsPrompt2(WebView view, String url, JsPromptResult result) {
        return false;
    }

    @Override
    public String openKnowledgeLibrary(String info) {
        return null;
    }

    @Override
    public void openKnowledgeBox2() {

    }

    @Override
    public void openMiniProgram(Bundle bundle) {

    }

    @Override
    public String fetchGroupMemberInfo(String groupChatInfo) {
        return null;
    }

    @Override
    public void openWeixinUrl(String weixinUrl) {

    }

    public void setTitleItem(String eventData) {

    }

    @Override
    public boolean isWebviewBlocked() {
        return false;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    public void addPage(String url) {

    }

    @Override
    public void handleCustomEvent(String data) {

    }

    @Override
    public void handleNativeEvent(String event) {

    }

    @Override
    public void grabBill(String grabBillInfo) {

    }

    @Override
    public boolean shouldBlockInitialLoad(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onUrlIntercepted(WebView webView, String url) {
        return false;
    }

    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {

    }

    @Override
    public boolean shouldClearHistory() {
        return false;
    }

    @Override
    public void selectStore2(String json, String resultKey) {

    }
}
