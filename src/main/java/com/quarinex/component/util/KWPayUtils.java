package com.quarinex.component.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cache2.ConfigManager;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007J\u0012\u0010\u0007\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007J\u0012\u0010\b\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007\u00a8\u0006\t"}, d2 = {"Lcom/quarinex/component/util/KWPayUtils;", "", "()V", "isAliPayInstalledByPackage", "", "context", "Landroid/content/Context;", "isAliPayInstalledByScheme", "isInterceptAlipay", "component_release"})
public final class KWPayUtils {
    public static final com.quarinex.component.util.KWPayUtils INSTANCE = new KWPayUtils();
    
    private KWPayUtils() {
        super();
    }
    
    // Alipay counts as installed when some activity handles its URL scheme
    @JvmStatic
    public static final boolean isAliPayInstalledByScheme(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName name = null;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                name = intent.resolveActivity(packageManager);
            }
        }
        return name != null;
    }
    
    // Alipay counts as installed when its package is known to the package manager
    @JvmStatic
    public static final boolean isAliPayInstalledByPackage(Context context) {
        PackageInfo info = null;
        PackageManager manager;
        if (context == null) {
            manager = null;
        } else {
            manager = context.getPackageManager();
        }
        boolean installed = false;
        if (manager != null) {
            try {
                info = manager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            } catch (Exception e) {
                e.printStackTrace();
                return installed;
            }
        }
        if (info != null) {
            installed = true;
        }
        return installed;
    }
    
    // Intercept when the install switch is off and the Alipay package is missing
    @JvmStatic
    public static final boolean isInterceptAlipay(Context context) {
        return !ConfigManager.getBoolean(ConfigKeys.ALIPAY_INSTALLED_SWITCH, false)
                && !isAliPayInstalledByPackage(context);
    }
}
