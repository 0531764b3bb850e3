/*
 * Pins a home-screen shortcut for a page and records analytics for the dialog that follows.
 * addShortcut first checks whether pinning is supported; if so, Glide loads the icon as a bitmap
 * and, when it is ready, addShortcutInner builds a shortcut whose intent opens the home activity
 * with the link as its data, requests the pin and reports the boolean result to the optional
 * callback. A confirm dialog then offers to open the app's settings page. Lack of pin support or a
 * failed icon load reports false instead. The dialog buttons lead to trackConfirmClick, which
 * opens settings and posts a page event, and trackCancelClick, which only posts one; both build
 * the event the same way and differ only in the keyword.
 */
package com.quarinex.component.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.dialog.ConfirmDialog;
import com.bumptech.glide.Glide;

import app.component.core.AppContainer;
import app.track.AddressService;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared singleton; the private constructor means callers go through INSTANCE.
 */
public final class ShortcutUtil {
    public static final ShortcutUtil INSTANCE = new ShortcutUtil();

    private ShortcutUtil() {
    }

    /**
     * 添加Shortcut
     */
    public final void addShortcut(final FragmentActivity activity, final ShortCutInfo info, final Function1<? super Boolean, Unit> resultCallback) {
        // resultCallback may be null. When pinning is supported it is called later, once the icon
        // has loaded, not before this method returns.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(info, "info");
        // The unsupported branch shows a toast and reports false synchronously, without loading
        // the icon.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                Glide.with(activity)
                        .asBitmap()
                        .load(info.getIcon())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The callback fires inside addShortcutInner before the dialog is
                                // built, and the dialog is shown whatever result was reported.
                                addShortcutInner(activity, info.getId(),info.getLabel(),resource,info.getLink(), resultCallback);
                                ConfirmDialog.newInstance("温馨提示",
                                        "已尝试添加到桌面,若不成功，请前往系统设置打开桌面快捷方式权限",
                                        "前往设置",
                                        (dialog, which) -> {
                                            INSTANCE.trackConfirmClick(activity,info,dialog,which);
                                        },
                                        "取消",
                                        (dialog, which) -> {
                                            INSTANCE.trackCancelClick(info,dialog,which);
                                        })
                                        .show2(activity.getSupportFragmentManager(), null);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if(resultCallback != null){
                                    // A failed icon load reports false and shows no dialog.
                                    resultCallback.invoke(false);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
        } else {
            AppContainer.getInstance().getToast().show(activity, "当前安卓版本过低，无法添加");
            if(resultCallback != null){
                resultCallback.invoke(false);
            }
        }
    }

    /**
     * 添加Shortcut
     */
    private void addShortcutInner(final Context context, final String id,final String label,final Bitmap icon,final String link,final Function1<? super Boolean, Unit> resultCallback ){
        // The home activity class is looked up through ServiceLocator on every call. The link
        // travels as the intent's data, and an action is set because ShortcutInfoCompat rejects
        // shortcut intents without one.
        Intent shortcutIntent = new Intent(context, ServiceLocator.get(AddressService.class).getHomeActivityClass());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setData(Uri.parse(link));
        // The same label is used for both the short and the long label; id is the shortcut's
        // identity for the launcher.
        ShortcutInfoCompat pinnedShortCut =
                new ShortcutInfoCompat.Builder(context, id)
                        .setShortLabel(label)
                        .setLongLabel(label)
                        .setIcon(IconCompat.createWithBitmap(icon))
                        .setIntent(shortcutIntent)
                        .build();
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // and replaces its extras. FLAG_IMMUTABLE is required for apps targeting Android 12 and
        // later.
        Intent pinnedShortCutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, pinnedShortCut);
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,  pinnedShortCutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        // A true result only means the launcher accepted the request; it does not mean the user
        // confirmed the pin.
        boolean result = ShortcutManagerCompat.requestPinShortcut(context, pinnedShortCut, successCallback.getIntentSender());
        if(resultCallback != null){
            resultCallback.invoke(result);
        }
    }

    private void openPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK lets the settings screen start from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    private static void trackConfirmClick(final FragmentActivity activity, final ShortCutInfo info, DialogInterface dialog, int which){
        // Settings open before the event is posted, so a tracking failure cannot stop the
        // navigation.
        INSTANCE.openPermissionSetting(activity);

        AppContainer instance = AppContainer.getInstance();
        if(instance != null){
            TrackProxy trackProxy = instance.getTrackProxy();
            if(trackProxy != null ){
                Tracker tracker = trackProxy.beginTracker();
                if(tracker != null ){
                    // Each builder call's return is checked for null, and any null ends the chain
                    // without posting. The event carries biz type "001", the page id as block id,
                    // the confirm-click id as keyword and an empty source map.
                    tracker = tracker.setBizType("001");
                    if(tracker != null ){
                        tracker = tracker.setBlockId(info.getPageId());
                        if(tracker != null ){
                            tracker = tracker.setKeyword(info.getConfirmClickId());
                            if(tracker != null ){
                                tracker = tracker.setSourceParam(new HashMap());
                                if(tracker != null ){
                                    tracker.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private static void trackCancelClick(final ShortCutInfo info, DialogInterface dialog, int which){
        AppContainer instance = AppContainer.getInstance();
        if(instance != null){
            TrackProxy trackProxy = instance.getTrackProxy();
            if(trackProxy != null ){
                Tracker tracker = trackProxy.beginTracker();
                if(tracker != null ){
                    tracker = tracker.setBizType("001");
                    if(tracker != null ){
                        tracker = tracker.setBlockId(info.getPageId());
                        if(tracker != null ){
                            // Same chain as trackConfirmClick, but with the cancel-click id as
                            // keyword and no navigation.
                            tracker = tracker.setKeyword(info.getCancelClickId());
                            if(tracker != null ){
                                tracker = tracker.setSourceParam(new HashMap());
                                if(tracker != null ){
                                    tracker.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
