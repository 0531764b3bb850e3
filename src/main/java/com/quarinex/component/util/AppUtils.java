/*
 * Reads data about installed packages through PackageManager: a meta-data string from the app's
 * own manifest, a package's display label, or an AppInfo snapshot built by buildAppInfo. Each
 * public lookup turns an unknown package (NameNotFoundException) into a printed stack trace and a
 * null result, so callers must check for null.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class AppUtils {

    /**
     * Returns the string stored under key in the calling app's own application-level meta-data, or
     * null when the manifest has no meta-data, has no such key, or the lookup fails.
     */
    public static String getMetaDataValue(Context context, String key) {
        String channelId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData stays null when the manifest declares no meta-data entries, so this check
            // avoids a NullPointerException.
            if (applicationInfo.metaData != null) {
                // Bundle.getString yields null when the value under key is not a String, for
                // example a purely numeric meta-data value that Android stores as an Integer.
                channelId = applicationInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        // Uses the caller's own package, which is always installed, so only a missing label would
        // make this return null.
        String packageName = context.getPackageName();
        return getAppNameByPackage(context, packageName);
    }

    /**
     * Returns the user-visible label of any installed package; a null or empty name returns null
     * before PackageManager is touched.
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 request no extra sections; only applicationInfo is needed to load the label.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.applicationInfo.loadLabel(packageManager).toString()
                    : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用信息
     */
    public static AppInfo getAppInfo(Context context) {
        String packageName = context.getPackageName();
        return getAppInfo(context, packageName);
    }

    /**
     * Unlike getAppNameByPackage there is no empty-name check, so an unknown package reaches
     * PackageManager and returns null through the catch block.
     */
    public static AppInfo getAppInfo(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return buildAppInfo(packageManager, packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies label, icon, package name, APK path, version name and code, and the system flag into
     * a new AppInfo; a null manager or package info returns null.
     */
    private static AppInfo buildAppInfo(PackageManager packageManager, PackageInfo packageInfo) {
        if (packageManager == null || packageInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        String appName = applicationInfo.loadLabel(packageManager).toString();
        Drawable icon = applicationInfo.loadIcon(packageManager);
        String packageName = packageInfo.packageName;
        String packagePath = applicationInfo.sourceDir;
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        // Bit test on the flags: the result is true only when FLAG_SYSTEM is set, meaning the app
        // was installed on the system image.
        boolean system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return new AppInfo(appName, icon, packageName, packagePath, versionName, versionCode, system);
    }

    /**
     * Mutable value holder for one package's details; every field can be replaced later through
     * its setter.
     */
    public static class AppInfo {
        private String name;
        private Drawable icon;
        private String packageName;
        private String packagePath;
        private String versionName;
        private int versionCode;
        private boolean system;

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public boolean isSystem() {
            return system;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public void setPackagePath(String packagePath) {
            this.packagePath = packagePath;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Parameters are assigned in order through the setters; appName becomes name.
         */
        public AppInfo(String appName, Drawable icon, String packageName, String packagePath, String versionName, int versionCode, boolean system) {
            setName(appName);
            setIcon(icon);
            setPackageName(packageName);
            setPackagePath(packagePath);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystem(system);
        }
    }
}
