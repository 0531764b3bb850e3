/*
 * Opens share pages through the router, tagging internal urls that lack a cmd parameter with
 * cmd=share.
 */
package com.quarinex.ss.ui.h5;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.util.StringFormatUtils;

public class WebShareActivity extends H5Activity {
    /**
     * 打开分享页面
     */
    public static void openShare2(Context context, String url) {
        // A url that already has any cmd value is left unchanged.
        if (StringFormatUtils.isInternalUrl(url)&&TextUtils.isEmpty(KwCommonUtils.getQueryValue(url, "cmd"))) {
            url = StringFormatUtils.appendUrlParam(url, "cmd", "share");
        }
        RouterLauncher.openUrl(context, url);
    }

}
