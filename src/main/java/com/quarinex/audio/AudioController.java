/*
 * Process-wide entry point for audio playback. Most transport commands (play at index, pause
 * toggle, seek, next, prev, stop, locate, cache) are packed into a Bundle and sent as actions to
 * PlayService through a Context. Pause, queue edits, listener registration and state queries go
 * straight to the PlayerManager singleton instead. The lazily created singleton holds the
 * host-supplied Context, callback and notification icon, and the static methods reach it through
 * getInstance. Queue persistence is delegated to AudioPrefs.
 */
package com.quarinex.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.audio.globalview.AudioGlobalView;
import com.quarinex.audio.service.PlayService;
import com.quarinex.audio.service.PlaybackListener;
import com.quarinex.audio.service.PlayerManager;

import app.audio.cache.AudioPrefs;
import app.audio.model.PlayQueue;
import app.audio.model.Track;
import app.media.PlayerApi;
import app.track.AddressService;

import java.util.List;
import java.util.Map;
import app.player.PlayerAction;
import app.player.PlayExtras;

public class AudioController {

  /**
   * Resource id for the notification's small icon; it stays 0 until setNotiSmallIcon is called.
   */
  int notiSmallIcon;

  public void setNotiSmallIcon(int notiSmallIcon) {
    this.notiSmallIcon = notiSmallIcon;
  }


  AudioCallback audioCallback;
  Context context;

  public Context getContext() {
    return context;
  }

  public AudioController setContext(Context context) {
    this.context = context;
    return this;
  }

  public AudioCallback getAudioCallback() {
    return audioCallback;
  }

  public AudioController setAudioCallback(AudioCallback audioCallback) {
    this.audioCallback = audioCallback;
    return this;
  }

  public int getNotiSmallIcon() {
    return notiSmallIcon;
  }

  /**
   * Initialization-on-demand holder: the JVM creates INSTANCE the first time InstanceHolder is
   * touched, so the singleton is built lazily without explicit locking.
   */
  public static AudioController getInstance() {
    return InstanceHolder.INSTANCE;
  }

  ///单例持有者
  private static class InstanceHolder {

    private static final AudioController INSTANCE = new AudioController();
  }

  private AudioController() {
  }

  /**
   * Prefers the Context set on the singleton and falls back to the one held by the AddressService
   * from ServiceLocator when setContext was never called or was given null; every PlayService
   * command in this class gets its Context here.
   */
  public static Context getContextCompat() {
    Context context = AudioController.getInstance().getContext();
    if (context != null) {
      return context;
    } else {
      return ServiceLocator.get(AddressService.class).getContext();
    }
  }

  /**
   * Only persists the current queue through AudioPrefs; it neither stops playback nor clears the
   * singleton's fields.
   */
  public static final void release() {
    AudioPrefs.saveCurrentQueue();
  }

  public interface AudioCallback {

    /**
     * @param track track事件处理
     */
    public void trackEvent(String appPage, Map<String, String> track);

    public PlayerApi getPlayer();

    public void onPlayerClose();

    public String getEventLabel(String eventType, Track track);

    public String getEventTag(String eventType, Track track);

    AudioGlobalView createView(String className, Activity activity, Boolean useAudioGlobalView);

    /** A downloaded copy of the track, played instead of its URL when the file exists. */
    String getLocalPath(String busiKey, Track track);

    /** The link a tap on the playback notification opens. */
    String getJumpUrl(String busiKey, Track track);
  }


  /**
   * Same as seekTo, with position passed on unchanged as the seek target.
   */
  public static void seekToPosition(int position) {
    seekTo(position);
  }

  /**
   * 保存当前的播放列表
   */
  public static final void putAudioCache(List<Track> playMusicList, int index,
      long playPosition) {
    AudioPrefs.savePlayQueue(playMusicList, index, playPosition);
  }

  /**
   * 获取播放缓存
   */
  public static final PlayQueue getAudioCache() {
    return AudioPrefs.getAudioCache();
  }

  /**
   * 播放和暂停
   */
  public static void playPause() {
    PlayService.sendCommand(getContextCompat(), PlayerAction.playPause);
  }

  /**
   * 播放指定位置
   */
  public static void playAt(int position) {
    Bundle bundle = new Bundle();
    bundle.putInt(PlayExtras.extraPlayPosition, position);
    // The index rides in the Bundle under extraPlayPosition alongside the playPosition action.
    PlayService.sendCommand(getContextCompat(), PlayerAction.playPosition, bundle);
  }

  /**
   * 播放指定播放进度
   */
  public static void seekTo(int position) {
    Bundle bundle = new Bundle();
    // The seek target goes under extraPlaySeekTo, a different key from the queue index used by
    // playAt and locate.
    bundle.putInt(PlayExtras.extraPlaySeekTo, position);
    PlayService.sendCommand(getContextCompat(), PlayerAction.playSeekTo, bundle);
  }

  /**
   * 下一首
   */
  public static void next() {
    PlayService.sendCommand(getContextCompat(), PlayerAction.next);
  }

  /**
   * 上一首
   */
  public static void prev() {
    PlayService.sendCommand(getContextCompat(), PlayerAction.prev);
  }

  /**
   * 停止
   */
  public static void stop() {
    PlayService.sendCommand(getContextCompat(), PlayerAction.stop);
  }

  /**
   * 定位并播放指定的音频在播放列表中的位置
   */
  public static void locate(int position) {
    Bundle bundle = new Bundle();
    bundle.putInt(PlayExtras.extraPlayPosition, position);
    // Differs from playAt only in the action sent; both carry the index under extraPlayPosition.
    PlayService.sendCommand(getContextCompat(), PlayerAction.locateMusic, bundle);
  }

  /**
   * 缓存指定的音频
   */
  public static void cacheMusic(int position) {
    Bundle bundle = new Bundle();
    bundle.putInt(PlayExtras.extraPlayPosition, position);
    PlayService.sendCommand(getContextCompat(), PlayerAction.cacheMusic, bundle);
  }

  /**
   * 添加播放列表并播放
   */
  public static void play(Track music) {
    // The index returned by addMusic is passed straight to playAt.
    int position = PlayerManager.get().addMusic(music);
    playAt(position);
  }

  public static void playList(List<Track> audios, int position) {
    PlayerManager.get().setPlayList(audios);
    // Clamps to the range 0 to size-1: with 5 tracks, 7 becomes 4 and -2 becomes 0, and an empty
    // list gives min(pos, -1) then max(0, ...) = 0. The queue is replaced before the command is
    // sent.
    position = Math.max(0, Math.min(position, audios.size() - 1));
    playAt(position);
  }

  public static void locateList(List<Track> audios, int position) {
    PlayerManager.get().setPlayList(audios);
    // Same clamping as playList, but the locateMusic action is sent instead of playPosition.
    position = Math.max(0, Math.min(position, audios.size() - 1));
    locate(position);
  }

  /**
   * Replaces the queue without sending any command to PlayService.
   */
  public static void setPlayList(List<Track> audios) {
    PlayerManager.get().setPlayList(audios);
  }

  /**
   * 添加播放状态变化的事件监听器
   */
  public static void addListener(PlaybackListener listener) {
    PlayerManager.get().addListener(listener);
  }

  /**
   * 移除播放状态变化的事件监听器
   */
  public static void removeListener(PlaybackListener listener) {
    PlayerManager.get().removeListener(listener);
  }

  /**
   * 返回当前正在播放的音频在播放列表中的位置
   */
  public static int getPlayPosition() {
    return PlayerManager.get().getPlayPosition();
  }

  /**
   * 返回当前音频已播放的时长
   */
  public static long getAudioPosition() {
    return PlayerManager.get().getAudioPosition();
  }

  /**
   * 返回当前正在播放的音频
   */
  public static Track getPlayMusic() {
    return PlayerManager.get().getPlayMusic();
  }

  /**
   * 返回当前播放列表
   */
  public static List<Track> getMusicList() {
    return PlayerManager.get().getMusicList();
  }

  /**
   * Unlike the other transport controls, pause calls PlayerManager directly instead of sending an
   * action to PlayService.
   */
  public static void pause() {
    PlayerManager.get().pause();
  }

  /**
   * 缓冲器是否正在播放
   */
  public static boolean isPlaying() {
    return PlayerManager.get().isPlaying();
  }

  /**
   * 缓冲器是否真正的在播放
   */
  public static boolean isRealPlaying() {
    return PlayerManager.get().isRealPlaying();
  }

  /**
   * 音频是否处于暂停状态
   */
  public static boolean isPausing() {
    return PlayerManager.get().isPausing();
  }

  /**
   * 缓冲器是否正在准备播放
   */
  public static boolean isPreparing() {
    return PlayerManager.get().isPreparing();
  }

  /**
   * 缓冲器是否处于空状态
   */
  public static boolean isIdle() {
    return PlayerManager.get().isIdle();
  }

}
