package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ connect SDK's entry point (com.tencent.tauth, not served by any registry).
 * QQ itself is not here: the app counts as installed only when the phone has QQ's package, a share
 * is handed to QQ by that package's share screen, and QQ's answer comes back through the calling
 * activity's result, as with the SDK.
 */
public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", appId);
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (RuntimeException e) {
            listener.onError(new UiError(-1, "QQ is not installed", e.getMessage()));
        }
    }

    public void releaseResource() {
    }

    /** QQ's answer: RESULT_OK is a share done, anything else a cancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else {
            listener.onCancel();
        }
        return true;
    }
}
