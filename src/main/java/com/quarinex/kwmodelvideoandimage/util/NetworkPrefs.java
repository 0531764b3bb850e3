/*
 * Reads and writes the allow_no_wifi flag in the default SharedPreferences and caches the
 * preferences object after the first call.
 */
package com.quarinex.kwmodelvideoandimage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NetworkPrefs {
    /**
     * Filled lazily by getPrefs; callers go through the synchronized methods.
     */
    private static SharedPreferences prefs = null;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static synchronized boolean isAllowNoWifi(Context context) {
        // Defaults to false when the key has never been written.
        return getPrefs(context).getBoolean("allow_no_wifi", false);
    }

    public static synchronized void setAllowNoWifi(Context context, boolean allowNoWifi) {
        getPrefs(context).edit().putBoolean("allow_no_wifi", allowNoWifi).apply();
    }
}
