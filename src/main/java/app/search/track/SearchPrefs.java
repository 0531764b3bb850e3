/*
 * Stores search history words and the search style flag in the default SharedPreferences, cached
 * in a static field.
 */
package app.search.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SearchPrefs {

    private static SharedPreferences prefs;

    /**
     * Caches the first lookup; every caller is static synchronized, so creation runs under the
     * class lock.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * 历史搜索
     */
    public static synchronized String getHistoryWord(Context context, String key) {
        // Stored per key as SEARCH_HISTORY_WORD + key, e.g. key shop gives
        // search_history_word_newshop; null when nothing was saved.
        return getPrefs(context).getString(ParamKeys.SEARCH_HISTORY_WORD + key, null);
    }

    public static synchronized void saveHistoryWord(Context context, String key ,String value) {
        // apply() updates memory at once and writes to disk in the background.
        getPrefs(context).edit().putString(ParamKeys.SEARCH_HISTORY_WORD + key, value).apply();
    }

    /**
     * @param isNew 是否是新样式
     */
    public static synchronized void setSearchFormat(Context context,boolean isNew) {
        getPrefs(context).edit().putBoolean(ParamKeys.SEARCH_FORMAT,isNew).apply();
    }

    public static synchronized Boolean getSearchFormat(Context context) {
        // Never null despite the Boolean type; false means not the new style.
        return getPrefs(context).getBoolean(ParamKeys.SEARCH_FORMAT,false);
    }

}
