package com.quarinex.ss.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;

import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.KwCommonUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

/** The app's small helpers: caught exceptions to the log, click and page events to the tracker, GPS state, toasts. */
public final class CommonUtils {

    /** The scan screen shows the saved store from its second showing on (see KwQrAndBarcodeActivity). */
    public static int counter;

    private CommonUtils() {
    }

    public static void logException(Throwable e) {
        AppLogger.error("caught exception", e);
    }

    /** A page view of pageId. */
    public static void trackEvent(String bizType, String pageId, Map<String, String> pageParam) {
        Tracker tracker = tracker(bizType, pageId);
        if (tracker != null) {
            tracker.setPageParam(pageParam).postPageEvent();
        }
    }

    /** A click on clickId of pageId, with an optional value. */
    public static void trackEventWithValue(String bizType, String pageId, String clickId, String value) {
        Tracker tracker = tracker(bizType, pageId);
        if (tracker != null) {
            tracker.setBlockId(clickId).setPositionId(value == null ? "" : value).postClickEvent();
        }
    }

    /** A click on clickId of pageId, with extra parameters. */
    public static void trackEventWithExtra(String bizType, String pageId, String clickId, Map<String, String> extra) {
        Tracker tracker = tracker(bizType, pageId);
        if (tracker != null) {
            tracker.setBlockId(clickId).setPositionParam(extra).postClickEvent();
        }
    }

    private static Tracker tracker(String bizType, String pageId) {
        TrackProxy proxy = AppContainer.getInstance().getTrackProxy();
        return proxy == null ? null : proxy.beginTracker().setBizType(bizType).setPageId(pageId);
    }

    /** 安装包的渠道号：清单 meta-data 的 CHANNEL，没写时为空 */
    public static String kwGetChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The MD5 digest of text written in base 36, or "" where MD5 is missing. */
    public static String md5Base36(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(36);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void showToast(Context context, String msg) {
        KwCommonUtils.showToast(context, msg);
    }

    public static void showToastRes(Context context, int resId) {
        KwCommonUtils.showToast(context, resId);
    }
}
