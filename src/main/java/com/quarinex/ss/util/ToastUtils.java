/*
 * Shows short or long toasts through the application context from AppLifecycle. Each call chooses
 * between a custom toast and the platform Toast, based on a boolean config flag that defaults to
 * false. The resource variants resolve the string from the application's resources and pass it to
 * showToast or showToastLong. Platform toasts are placed near mid-screen, and on one SDK level
 * their internal handler is replaced by reflection before showing.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.ss.app.AppLifecycle;
import com.quarinex.ss.app.KWApplication;
import cache2.ConfigManager;
import toast.CustomToast;
import toast.SafeToastHandler;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * Any exception, such as an unknown resource id or a null application, is caught and logged,
     * and no toast appears.
     */
    public static void showResToast(Context context, int id) {
        try {
            CharSequence message = AppLifecycle.getInstance().getApplication().getResources().getString(id);
            showToast(AppLifecycle.getInstance().getApplication(), message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showResToastLong(Context context, int id) {
        try {
            CharSequence message = AppLifecycle.getInstance().getApplication().getResources().getString(id);
            showToastLong(AppLifecycle.getInstance().getApplication(), message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null text and a missing application both return without showing anything.
     */
    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final KWApplication application = AppLifecycle.getInstance().getApplication();
        if (application == null) {
            return;
        }
        if (ConfigManager.getBoolean(DirtyUrlConfig.KEY_USE_NEW_TOAST, false)) {
            CustomToast.INSTANCE.show(application, message, Toast.LENGTH_SHORT);
        } else {
            showSystemToast(message, Toast.LENGTH_SHORT);
        }

    }

    public static void showToastLong(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final KWApplication application = AppLifecycle.getInstance().getApplication();
        if (application == null) {
            return;
        }
        if (ConfigManager.getBoolean(DirtyUrlConfig.KEY_USE_NEW_TOAST, false)) {
            CustomToast.INSTANCE.show(application, message, Toast.LENGTH_LONG);
        } else {
            showSystemToast(message, Toast.LENGTH_LONG);
        }

    }

    private static void showSystemToast(String message, int duration) {
        try {
            Toast toast = Toast.makeText(AppLifecycle.getInstance().getApplication(), message, duration);
            hookToastHandler(toast);
            // Gravity.TOP with a y offset of half the screen height puts the toast's top edge at
            // the vertical middle. On a 1920px-tall screen it starts 960px down.
            toast.setGravity(Gravity.TOP, 0, DeviceInfo.getScreenHeight() / 2);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 25 wraps the internal handler of the toast (Toast.mTN.mHandler).
     */
    private static void hookToastHandler(Toast toast) {
        // Reads Toast's private mTN object, then its mHandler, and stores a SafeToastHandler built
        // around the existing handler. A missing field or denied access is logged, and the toast
        // is then shown unchanged.
        if (KwCommonUtils.isSdk25()) {
            try {
                Field field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Object obj = field.get(toast);
                Field fieldHandler = obj.getClass().getDeclaredField("mHandler");
                fieldHandler.setAccessible(true);
                Handler handler = (Handler) fieldHandler.get(obj);
                fieldHandler.set(obj, new SafeToastHandler(handler));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


}
