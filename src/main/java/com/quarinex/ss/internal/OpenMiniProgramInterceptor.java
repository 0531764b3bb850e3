/*
 * Blocks route requests for the "openminip" key whose path is empty or lacks the fixed https
 * prefix, and hands the rest to WeChatMiniProgramLauncher. A request without a "page" extra uses
 * the launcher's URL form, fed by parseQueryToBundle, and any other request uses the bundle form.
 * The chain is interrupted when the launcher reports it handled the request and continued
 * otherwise.
 */
package com.quarinex.ss.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.appshell.R;
import com.quarinex.ss.util.CommonUtils;
import com.quarinex.ss.util.ToastUtils;

import callback.InterceptorCallback;
import model.RouteRequest;
import template.IInterceptor;

import java.util.Set;

public class OpenMiniProgramInterceptor implements IInterceptor {

    /**
     * Passed to the launcher as the WeChat app id; when it is empty the launcher reads it from the
     * manifest meta-data instead.
     */
    private String key;

    public OpenMiniProgramInterceptor(String key) {
        this.key = key;
    }

    @Override
    public void intercept(Context context, RouteRequest request, InterceptorCallback callback) {

        // The prefix check below applies only to the "openminip" key; any other key reaches the
        // launchers, which return false for it, so the request continues down the chain.
        String destinationKey = request.getDestinationKey();
        String url = request.getPath();
        // 只允许打开指定地址的小程序
        if (TextUtils.equals("openminip", destinationKey) && (TextUtils.isEmpty(url) || (!url.startsWith("https://mp.example")))) {
            // A dialog needs the activity's fragment manager, so any other context gets a toast
            // instead.
            if (context instanceof KidBaseActivity) {
                ConfirmDialog dialog = ConfirmDialog.newInstance(context.getString(R.string.disallow_open_mini), context.getString(R.string.ok),null);
                dialog.show(((KidBaseActivity) context).getSupportFragmentManager(), null);
            } else {
                ToastUtils.showToast(context, context.getString(R.string.disallow_open_mini));
            }
            callback.onInterrupt(null);
            context.getString(R.string.minip_jump_white_list_intercept);
            return;
        }

        Bundle bundle = request.getExtras();
        Bundle parseBundle = parseQueryToBundle(url);
        boolean res;
        if (TextUtils.isEmpty(bundle.getString("page", null))) {
            res = WeChatMiniProgramLauncher.openMiniProgramWithUrl(context, key, destinationKey, url, parseBundle);
        } else {
            res = WeChatMiniProgramLauncher.openMiniProgramFromBundle(context, key, destinationKey, bundle);
        }

        // true means a mini program launch was attempted, so the route is consumed here rather
        // than passed on.
        if (res) {
            callback.onInterrupt(null);
        } else {
            callback.onContinue(request);
        }
    }

    /**
     * Copies the first value of each query parameter into a new bundle and adds the whole url
     * under "t_url" and "key_web_url"; for example "...?a=1&b=2" gives a, b and the two url keys.
     * It returns null when there are no parameters, and when parsing throws it logs the exception
     * and returns what was built so far.
     */
    public static Bundle parseQueryToBundle(String url) {
        Bundle bundle = null;
        try {
            Uri uri = Uri.parse(url);
            Set<String> params = uri.getQueryParameterNames();
            if (params == null || params.isEmpty()) {
                return null;
            }
            bundle = new Bundle();
            for (String key : params) {
                String value = uri.getQueryParameter(key);
                bundle.putString(key, value);
            }
            bundle.putString("t_url", url);
            bundle.putString("key_web_url", url);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return bundle;
    }
}
