/*
 * Answers network questions from the active network's capabilities. It also gives screen size from
 * system resources, device model and release strings, and shows the soft keyboard.
 * isNetworkAvailable and isWifi delegate to isNetworkConnected and isWifiConnected.
 */
package com.quarinex.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Network state, screen size and device names.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetwork returns null and getNetworkCapabilities of null
        // returns null, so every check then answers false.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the access
        // was validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Only the Wi-Fi transport is checked, so Wi-Fi without internet access still counts.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static int getScreenWidth() {
        // Resources.getSystem() needs no context and gives the system's display metrics.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The device model, e.g. "Pixel 7". */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "14". */
    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }

    /** "Android " and the release. */
    public static String getDeviceVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
