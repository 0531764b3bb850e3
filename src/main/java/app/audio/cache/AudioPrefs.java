/*
 * Stores audio playback state and user audio settings in the app's default SharedPreferences,
 * taking the Context from AudioController on every access. Position and mode are plain int
 * entries. The current queue is read from AudioController and wrapped in a PlayQueue. It is then
 * serialized with fastjson and saved under a key that ends with the signed-in account's uid, and
 * getAudioCache reads it back the same way. Setting keys come from string resources, and every
 * write uses apply(), so a setter returns before the value reaches disk.
 */
package app.audio.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.audio.R;
import com.quarinex.audio.AudioController;

import app.audio.model.PlayQueue;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import java.util.List;

import app.audio.model.Track;

public class AudioPrefs {

	/**
	 * Both int keys read back as 0 until they are first written.
	 */
	private static final String PLAY_POSITION_KEY = "kw_audio_play_position";
	private static final String PLAY_MODE_KEY = "kw_audio_play_mode";
	
	public static int getPlayPosition() {
		return getIntPref(PLAY_POSITION_KEY, 0);
	}

	public static void setPlayPosition(int position) {
		putIntPref(PLAY_POSITION_KEY, position);
	}

	public static int getPlayMode() {
		return getIntPref(PLAY_MODE_KEY, 0);
	}

	public static void setPlayMode(int mode) {
		putIntPref(PLAY_MODE_KEY, mode);
	}

	public static Context getContext() {
		return AudioController.getContextCompat();
	}

	/**
	 * Takes a snapshot of the controller's live list, index and audio position, then hands it to
	 * savePlayQueue. Being synchronized on the class keeps it from interleaving with savePlayQueue
	 * or getAudioCache on another thread.
	 */
	public synchronized static final void saveCurrentQueue() {
		List<Track> list = AudioController.getMusicList();
		int index = AudioController.getPlayPosition();
		long duration = AudioController.getAudioPosition();
		savePlayQueue(list, index, duration);
	}

	public synchronized static final void savePlayQueue(List<Track> list, int index, long duration) {
		// Nothing is written while the controller reports idle, so the last stored queue stays as
		// it was.
		if(AudioController.isIdle()) {
			return;
		}
		// A null or empty list is skipped rather than stored, which leaves any earlier cache in
		// place.
		if(list != null && !list.isEmpty()) {
			PlayQueue trackQueue = new PlayQueue();
			trackQueue.setIndex(index);
			trackQueue.setAudioPosition(duration);
			trackQueue.setMusicList(list);
			String key = "kw_audio_play_cache_";
			AuthAccount account = AppContainer.getInstance().getAuthAccount();
			// The uid suffix gives each account its own slot; for uid 42 the key becomes
			// kw_audio_play_cache_42. With no account nothing is appended, so signed-out use
			// shares the bare prefix.
			key += account != null ? account.getUid() : "";
			putStringPref(key, JSON.toJSONString(trackQueue));
		}
	}

	public synchronized static final PlayQueue getAudioCache() {
		String key = "kw_audio_play_cache_";
		AuthAccount account = AppContainer.getInstance().getAuthAccount();
		key += account != null ? account.getUid() : "";
		// Must build the key exactly as savePlayQueue does, or a saved queue will not be found;
		// the empty default is what gets parsed when this account never saved one.
		return JSON.parseObject(getStringPref(key, ""), PlayQueue.class);
	}

	// ~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-Setting Start~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~

	/**
	 * 播放网络音频：仅WIFI，任意网络
	 */
	public static boolean isPlayOnMobileNetwork() {
		return getBooleanPref(getContext().getString(R.string.setting_key_mobile_network_play), false);
	}

	public static void setPlayOnMobileNetwork(boolean play) {
		putBooleanPref(getContext().getString(R.string.setting_key_mobile_network_play), play);
	}

	/**
	 * 下载网络音频：仅WIFI，任意网络
	 */
	public static boolean isDownloadOnMobileNetwork() {
		return getBooleanPref(getContext().getString(R.string.setting_key_mobile_network_download),
				false);
	}

	/**
	 * 歌曲大小限制
	 */
	public static String getFilterSize() {
		// Kept as a string with default "0"; any numeric parsing is left to callers, and the
		// setter stores whatever text it gets.
		return getStringPref(getContext().getString(R.string.setting_key_filter_size), "0");
	}

	public static void setFilterSize(String size) {
		putStringPref(getContext().getString(R.string.setting_key_filter_size), size);
	}

	/**
	 * 歌曲时长限制
	 */
	public static String getFilterTime() {
		return getStringPref(getContext().getString(R.string.setting_key_filter_time), "0");
	}

	public static void setFilterTime(String duration) {
		putStringPref(getContext().getString(R.string.setting_key_filter_time), duration);
	}
	// ~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-Setting End~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~

	// ~-~-~-~-~-~-~-~~-~-~-~-~-~~-~-~-~SharedPreferences Start~~-~-~-~-~-~-~-~~-~-~-~-~-~-~-~-~
	private static boolean getBooleanPref(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}

	private static void putBooleanPref(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).apply();
	}

	private static int getIntPref(String key, int defaultValue) {
		return getPrefs().getInt(key, defaultValue);
	}

	private static void putIntPref(String key, int value) {
		getPrefs().edit().putInt(key, value).apply();
	}

	private static long getLongPref(String key, long defaultValue) {
		return getPrefs().getLong(key, defaultValue);
	}

	private static void putLongPref(String key, long value) {
		getPrefs().edit().putLong(key, value).apply();
	}

	private static String getStringPref(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	private static void putStringPref(String key, String value) {
		getPrefs().edit().putString(key, value).apply();
	}

	/**
	 * Looks up the default preferences for the controller's Context on each call, so every helper
	 * above reads and writes the same file.
	 */
	private static SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(getContext());
	}
	// ~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~SharedPreferences End~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-~-
}
