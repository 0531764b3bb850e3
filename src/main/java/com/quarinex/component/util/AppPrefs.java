package com.quarinex.component.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cache2.ConfigManager;

/**
 * Per-user settings in the default SharedPreferences (the same keys as com.quarinex.ss.util.AppPreferences)
 * and the city choice of the big-service pages in the key/value store.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getPhoneNum(Context context) {
        return prefs(context).getString("phone_num", null);
    }

    public static void setPhoneNum(Context context, String phoneNum) {
        prefs(context).edit().putString("phone_num", phoneNum).apply();
    }

    public static String getDomain(Context context) {
        return prefs(context).getString("app_domain", null);
    }

    /** The selected city, stored as "cityId_cityName" under the key; "" when none. */
    public static String getBsCitySelect(String key) {
        return ConfigManager.getString(key, "");
    }

    /** Instant messages play a sound unless the user turned it off. */
    public static boolean isImSoundRemind(Context context) {
        return context == null || prefs(context).getBoolean("key_im_sound_remind", true);
    }

    /** Instant messages vibrate unless the user turned it off. */
    public static boolean isImVibrationRemind(Context context) {
        return context == null || prefs(context).getBoolean("key_im_vibration_remind", true);
    }

    /** Bullet comments show on web pages unless the user turned them off. */
    public static boolean isDanmuSwitch(Context context) {
        return context == null || prefs(context).getBoolean(ConfigKeys.DANMU_SWITCH, true);
    }
}
