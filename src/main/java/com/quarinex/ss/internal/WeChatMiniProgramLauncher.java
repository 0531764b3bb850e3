/*
 * Launches a WeChat mini program through the WeChat OpenSDK when the route key is "openminip".
 * Both open methods read the program's original id, its type and its page from a bundle. They
 * rewrite the page into a path plus query, dropping scheme and host and appending the tracking
 * session id, then call launchWeChatMiniProgram. For any other key they return false and do
 * nothing. launchWeChatMiniProgram resolves the app id, checks that WeChat is installed and sends
 * the request.
 */
package com.quarinex.ss.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.appshell.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.core.AppContainer;
import app.toast.ToastProvider;

import java.net.URI;
import java.net.URISyntaxException;

public class WeChatMiniProgramLauncher {


    /**
     * 使用遗弃。后续跳转使用openMiniProgramFromBundle方法调整跳转到指定页面
     */
    @Deprecated
    public static boolean openMiniProgramWithUrl(Context context, String appId, String key, String url, Bundle bundle){
        if (TextUtils.equals("openminip", key)) {
            // These two values come from the url's query parameters, which parseQueryToBundle
            // copies into the bundle.
            String userName = bundle.getString("username");
            String mptype = bundle.getString("mptype");
            // This is the fallback: if the decoded url is not a valid URI, the original url is
            // sent unchanged as the path.
            String path = url;
            try {
                URI urlString = new URI(Uri.decode(KwCommonUtils.nullToEmpty(url)));
                String url2 = urlString.getRawPath();
                String srcParam = urlString.getRawQuery();
                StringBuilder urlBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(url2)) {
                    urlBuilder.append(url2);
                }
                if (!TextUtils.isEmpty(srcParam)) {
                    urlBuilder.append("?");
                    urlBuilder.append(srcParam);
                }

                String trackSid = AppContainer.getInstance().getTrackProxy().fetchSessionId();
                // The test looks at the whole rebuilt string, so a path or value that already
                // contains "track_sid" also stops the append; the separator is "?" only when there
                // was no query.
                if (!TextUtils.isEmpty(trackSid) && !urlBuilder.toString().contains("track_sid")) {
                    urlBuilder.append(TextUtils.isEmpty(srcParam) ? "?" : "&");
                    urlBuilder.append("track_sid=");
                    urlBuilder.append(trackSid);
                }
                url = urlBuilder.toString();
                // A url that reduces to just "/" is sent as an empty path.
                path = TextUtils.equals(url, "/") ? "" : url;
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            launchWeChatMiniProgram(context, appId, path, userName, mptype);
            // true is returned whenever the key matches, even if the launch later stops because
            // WeChat is not installed.
            return true;
        }
        return false;
    }

    public static boolean openMiniProgramFromBundle(Context context, String appId, String key, Bundle bundle) {
        if (TextUtils.equals("openminip", key)) {
            // Router keys are read first; when "page" is empty, all three values are replaced by
            // the lowercase keys and "key_web_url" that parseQueryToBundle writes.
            String userName = bundle.getString("userName");
            String mptype = bundle.getString("miniprogramType");
            String url = bundle.getString("page");//从路由传上来的会有下列字段
            if(TextUtils.isEmpty(url)) {//从url参数解析的会有下列字段
                userName = bundle.getString("username");
                mptype = bundle.getString("mptype");
                url = bundle.getString("key_web_url");
            }
            String path = url;
            try {
                // This is the same rewrite as in openMiniProgramWithUrl: decode, keep the raw path
                // and query, append track_sid and map "/" to an empty path; on a
                // URISyntaxException the page is sent unmodified.
                URI urlString = new URI(Uri.decode(KwCommonUtils.nullToEmpty(url)));
                String url2 = urlString.getRawPath();
                String srcParam = urlString.getRawQuery();
                StringBuilder urlBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(url2)) {
                    urlBuilder.append(url2);
                }
                if (!TextUtils.isEmpty(srcParam)) {
                    urlBuilder.append("?");
                    urlBuilder.append(srcParam);
                }

                String trackSid = AppContainer.getInstance().getTrackProxy().fetchSessionId();
                if (!TextUtils.isEmpty(trackSid) && !urlBuilder.toString().contains("track_sid")) {
                    urlBuilder.append(TextUtils.isEmpty(srcParam) ? "?" : "&");
                    urlBuilder.append("track_sid=");
                    urlBuilder.append(trackSid);
                }
                url = urlBuilder.toString();
                path = TextUtils.equals(url, "/") ? "" : url;
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            launchWeChatMiniProgram(context, appId, path, userName, mptype);
            return true;
        }
        return false;
    }

    /**
     * 跳转微信小程序
     */
    public static void launchWeChatMiniProgram(Context context, String appId, String path, String originalId, String programType) {
        // An empty appId is filled from the application's "weixin_key" manifest meta-data.
        if(TextUtils.isEmpty(appId)){
            try{
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
                appId = appInfo.metaData == null ? null : appInfo.metaData.getString("weixin_key");
            }catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The toast is only a notice: execution carries on and the API is still created with the
        // empty id.
        if(TextUtils.isEmpty(appId)){
            ToastProvider toast = AppContainer.getInstance().getToast();
            if (toast != null) {
                toast.show(context,"微信appId错误");
            }
        }
        IWXAPI api  = WXAPIFactory.createWXAPI(context, appId);
        // If WeChat is not installed, the user is told so and no request is sent.
        if (!api.isWXAppInstalled()) {
            KwCommonUtils.showToast(context, context.getString(R.string.share_no_wx_app));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The caller's original id goes into userName, the request field that names the target
        // mini program.
        req.userName = originalId;
        req.path = path;
        //0:正式版 1:测试版 2:预览版
        try {
            // A null or non-numeric programType falls back to 0.
            req.miniprogramType = Integer.parseInt(programType);
        }catch (Exception e) {
            req.miniprogramType = 0;
        }
        try {
            // Any exception thrown while sending is printed and not passed on to the caller.
            api.sendReq(req);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
