/*
 * Static helpers that check whether the app may post notifications, open the system screen where
 * that is changed, load the app's launcher icon for push windows, and start WeChat from its launch
 * intent. The alias methods each delegate to one of these, so a change to the main method also
 * reaches its aliases. No state is kept between calls.
 */
package com.quarinex.component.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission state and the system screens to change it; the app icon for push windows;
 * opening WeChat.
 */
public final class PushSettingUtil {

    private PushSettingUtil() {
    }

    public static boolean isNotificationEnabled(Context context) {
        // A null context counts as disabled instead of throwing. Otherwise the result is the
        // app-wide notification switch, not the state of any one channel.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isPushEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    /** The app's notification settings (the app details page before Android 8). */
    public static void openNotificationSetting(Context context) {
        Intent intent;
        // The per-app notification settings action exists only from Android 8 (API 26). Older
        // releases fall back to the app details page, which is addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        // NEW_TASK lets a non-activity context, such as the application context, start the screen.
        // ActivityNotFoundException is not caught here, so it reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        openNotificationSetting(context);
    }

    public static void openPushSettings(Context context) {
        openNotificationSetting(context);
    }

    public static Drawable getPushIcon(Context context) {
        // Loads the app's own launcher icon through the package manager.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static Drawable getDefaultIcon(Context context) {
        return getPushIcon(context);
    }

    /** Starts WeChat; false when it is not installed. */
    public static boolean openWeChat(Context context) {
        // A null launch intent means the package is not installed or has no launcher activity. In
        // that case false is returned without trying to start anything.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openWechatApp(Context context) {
        return openWeChat(context);
    }
}
