/*
 * Holds per-device facts in one lazily built singleton and offers static helpers for screen size,
 * connectivity, the soft keyboard and installed packages. Instance state comes from init, which
 * must run before getWidth, getVersionCode or getVersionName return anything but defaults (0 or
 * null). Device IDs are read from and written to AppPreferences. Static helpers that take no
 * Context reach system services through the application held by AppLifecycle, so that application
 * must be set before they are called.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.quarinex.ss.app.AppLifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {

    private static int UNSET_VALUE = -1000;
    private int width;
    private String ip;
    private String deviceId;
    private int versionCode;
    private String versionName;
    private int height;

    private DeviceInfo() {

    }

    /**
     * The holder class is initialised only on the first call, and the JVM runs class
     * initialisation once, so every caller on any thread gets the same instance without locking.
     */
    public static DeviceInfo getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static DeviceInfo instance = new DeviceInfo();
    }

    /**
     * Width comes from the resources' display metrics, which can be smaller than the physical
     * screen (see getDpi). A missing package is only logged, leaving the version fields at 0 and
     * null. ip is overwritten on every call, discarding any earlier setIp.
     */
    public void init(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            CommonUtils.logException(e);
        }
        ip = "192.168.1.1";
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Caches the first non-empty ID found in AppPreferences; while preferences hold nothing, each
     * call reads them again and may return null or empty.
     */
    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = AppPreferences.getDeviceId();
        }
        return deviceId;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Fills fresh metrics from the default display on every call, so getScreenHeight and
     * getScreenWidth each query the system separately.
     */
    public static DisplayMetrics getDisplayMetrics(){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) AppLifecycle.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenHeight(){
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(){
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Invokes Display.getRealMetrics by reflection and returns its heightPixels, the full physical
     * height in pixels rather than a density; any reflection failure is printed and yields 0.
     */
    public static int getDpi() {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) AppLifecycle.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }
    /**
     * Physical height minus usable height: 2400 real and 2268 usable pixels give 132. If getDpi
     * fell back to 0, the result is negative.
     */
    public static int getBottomStatusHeight() {
        return getDpi() - getScreenHeight();
    }

    /**
     * Leaves the cached field alone. On first use it joins a random UUID with the package name,
     * swaps that for the md5Base36 output when non-empty, and stores it, so later calls return the
     * same stored value.
     */
    public String getOrCreateDeviceId(Context context) {
        String deviceId = AppPreferences.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString() + context.getPackageName();
            String md5Id = CommonUtils.md5Base36(deviceId);
            if(!TextUtils.isEmpty(md5Id)){
                deviceId = md5Id;
            }
            AppPreferences.setDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * 判断网络是否已连接
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        Context context = AppLifecycle.getInstance().getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Only a connected active network counts. isWifiConnected additionally requires the
        // network type to be wifi.
        if (network == null || !network.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断wifi是否已连接
     *
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static void showSoftKeyboard(View et) {
        if (et == null) {
            return;
        }
        // Focus is requested first so that the view is the one the input method attaches to.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppLifecycle.getInstance().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftKeyboard(View et) {
        if (et == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) AppLifecycle.getInstance().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 let this call also hide a keyboard opened with SHOW_FORCED by
        // showSoftKeyboard.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Collects every installed package name, then checks for an exact, case-sensitive match with
     * the argument; a null package list yields false.
     */
    public static boolean isAppInstalled(Context context,String uri){
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> pkgNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                pkgNames.add(packageInfo.packageName);
            }

        }
        if(pkgNames.contains(uri)){
            installed =true;
        }
        return installed;
    }

}
