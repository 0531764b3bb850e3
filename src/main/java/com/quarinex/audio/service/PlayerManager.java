/*
 * Process-wide playback engine: it holds the playlist, the current index, a small state machine
 * and one PlayerApi, and fans events out to registered PlaybackListeners. init must run first,
 * because it creates the main-thread handler and the focus, remote-control and cache helpers, and
 * wires the player callbacks. playAt resets the player and prepares it asynchronously, the
 * prepared callback calls startPlayback, and pause, stop, completion and errors move the state
 * back. Each transition also refreshes the notification and the media session, and the play mode
 * and current index are saved through AudioPrefs.
 */
package com.quarinex.audio.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.audio.AudioController;
import com.quarinex.audio.receiver.NoisyAudioStreamReceiver;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.NetworkUtils;

import app.component.core.AppContainer;
import app.media.PlayerApi;
import app.media.SystemPlayer;
import app.audio.model.Track;
import app.audio.notification.NotificationHelper;
import app.player.BufferingState;
import app.player.PlayMode;
import app.audio.cache.AudioPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerManager {

    /**
     * The state moves from IDLE to PREPARING in playAt, to PLAYING in the prepared callback, to
     * REAL_PLAYING on buffering end or an explicit resume, and to PAUSING in pausePlayback. It
     * returns to IDLE on stop, completion, an error or a failed playAt.
     */
    private static final int STATE_IDLE = 0;//空闲状态
    private static final int STATE_PREPARING = 1;//准备状态
    private static final int STATE_PLAYING = 2;//播放状态
    private static final int STATE_REAL_PLAYING = 3;//真实播放
    private static final int STATE_PAUSING = 4;//暂停状态
    /**
     * Period of progressRunnable, so listeners receive onProgress about three times a second while
     * a track plays.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;//ms

    /**
     * The holder class creates the single instance the first time get is called.
     */
    private static class SingletonHolder {
        private static PlayerManager INSTANCE = new PlayerManager();
    }

    private PlayerManager() {

    }

    public static PlayerManager get() {
        return PlayerManager.SingletonHolder.INSTANCE;
    }

    private Handler handler;
    private AudioFocusManager audioFocusManager;
    private RemoteControlHelper remoteControlHelper;
    private NoisyAudioStreamReceiver noisyReceiver;
    private ProxyCacheManager proxyCacheManager;
    private Context appContext;

    /**
     * setPlayList replaces this by reference, so the caller's list is the one that addMusic,
     * removeAt and clearPlayList edit.
     */
    private List<Track> playList = new ArrayList<>();
    /**
     * Copy-on-write iteration lets a listener add or remove listeners during a dispatch without a
     * ConcurrentModificationException.
     */
    private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<>();

    private PlayerApi mediaPlayer;
    private int playState = STATE_IDLE;
    private int playMode;//播放模式
    /**
     * May hold an index outside the list, for example -1 after removeAt in shuffle mode;
     * getPlayPosition reads such values as 0.
     */
    private int playPosition;
    /**
     * A seek target that timed out while the player was not active; the next togglePlayPause from
     * idle applies it, and it is cleared when a track becomes prepared.
     */
    private int pendingSeekPosition;


    /**
     * Once posted, it reposts itself every 300 ms but reports only while a track plays; pause,
     * completion, errors and startPlayback remove it to end the loop or to avoid running two
     * loops.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() || isRealPlaying()) {
                for (PlaybackListener listener : listeners) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public void init(Context context) {
        this.appContext = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        // Restores the saved mode and index; the index is checked against the list only when read
        // through getPlayPosition.
        playMode = AudioPrefs.getPlayMode();
        playPosition = AudioPrefs.getPlayPosition();
        audioFocusManager = new AudioFocusManager(context);
        remoteControlHelper = new RemoteControlHelper(context);
        noisyReceiver = new NoisyAudioStreamReceiver();
        proxyCacheManager = new ProxyCacheManager(context);
        setupMediaPlayer(context);
        MediaSessionManager.get().init(context);
    }

    private void setupMediaPlayer(Context context) {
        AudioController.AudioCallback audioCallback = AudioController.getInstance().getAudioCallback();
        // An AudioCallback must already be set, since it is dereferenced here. A callback without
        // its own player falls back to SystemPlayer, which also turns on focus handling, proxy
        // URLs and caching.
        mediaPlayer = audioCallback.getPlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new SystemPlayer();
        }
        mediaPlayer.setOnCompletionListener(new PlayerApi.OnCompletionListener() {
            @Override
            public void onCompletion(PlayerApi mp) {
                playState = STATE_IDLE;
                handler.removeCallbacks(progressRunnable);
                NotificationHelper.get().showNotificationQuiet(getPlayMusic());
                MediaSessionManager.get().updatePlaybackState();
                noisyReceiver.unregister(context);
                for (PlaybackListener listener : listeners) {
                    listener.onMusicLoaded(getPlayMusic());
                }
                // Single mode replays the same index, and other modes go through playNext, which
                // in normal mode leaves the player idle after the last track.
                if (PlayMode.fromValue(playMode) == PlayMode.SINGLE) {
                    playAt(getPlayPosition());
                } else {
                    playNext();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new PlayerApi.OnPreparedListener() {
            @Override
            public void onPrepared(PlayerApi mp) {
                // Playback starts only while the state is PREPARING, so a prepareAt from idle or
                // paused prepares without starting; the start is as PLAYING, not REAL_PLAYING.
                if (isPreparing()) {
                    pendingSeekPosition = 0;
                    AppLogger.info("音音音频 onPrepared");
                    startPlayback(false);
                }
            }

        });
        mediaPlayer.setOnBufferingUpdateListener(new PlayerApi.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PlayerApi mediaPlayer, int percent) {

            }
        });
        mediaPlayer.setOnErrorListener(new PlayerApi.OnErrorListener() {
            @Override
            public boolean onError(PlayerApi mp, int what, int extra) {
                // The player is reset and left idle, so the next togglePlayPause plays the current
                // index again through playAt.
                playState = STATE_IDLE;
                mediaPlayer.reset();
                handler.removeCallbacks(progressRunnable);
                NotificationHelper.get().showNotificationQuiet(getPlayMusic());
                MediaSessionManager.get().updatePlaybackState();
                noisyReceiver.unregister(context);
                for (PlaybackListener listener : listeners) {
                    listener.onPlayPaused();
                }
                if (!NetworkUtils.isNetworkConnected(context)) {
                    AppContainer.getInstance().getToast().show(context, "网络不给力，点击播放按钮重试");
                } else {
                    AppContainer.getInstance().getToast().show(context, "播放出现错误，点击播放按钮重试");
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new PlayerApi.OnInfoListener() {
            @Override
            public boolean onInfo(PlayerApi mp, int what, int extra) {
                switch (what) {
                    case 701://缓冲开始
                        for (PlaybackListener listener : listeners) {
                            listener.onBufferStateChanged(BufferingState.BUFFERING_START);
                        }
                        break;
                    case 702://缓冲结束
                        // Buffering end marks playback as really playing, even when it follows a
                        // STATE_PLAYING start.
                        playState = STATE_REAL_PLAYING;
                        for (PlaybackListener listener : listeners) {
                            listener.onBufferStateChanged(BufferingState.BUFFERING_END);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mediaPlayer.setOnDurationListener(new PlayerApi.OnDurationListener() {
            @Override
            public void onDurationChanged(PlayerApi mp, int duration) {
                // Non-positive durations and an empty playlist are ignored; otherwise the duration
                // is stored on the current track before listeners are told.
                if (duration > 0) {
                    Track playMusic = getPlayMusic();
                    if (playMusic != null) {
                        playMusic.setDuration(duration);
                        for (PlaybackListener listener : listeners) {
                            listener.onDurationChanged(duration);
                        }
                    }
                }
            }
        });
        remoteControlHelper.register();
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public void addListener(PlaybackListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        this.listeners.remove(listener);
    }

    //追加一首
    public int addMusic(Track info) {
        // The track is looked up with equals, so a duplicate returns its existing index; for
        // example, with three tracks a new one is appended and 3 is returned.
        int position = playList.indexOf(info);
        if (position < 0) {
            playList.add(info);
            position = playList.size() - 1;
        }
        return position;
    }

    //追加（若不在列表中）并播放
    public void removeMusic(Track info) {
        int position = addMusic(info);
        playAt(position);
    }

    public void setPlayList(List<Track> musicList) {
        // A null or empty list is ignored, and the previous playlist stays.
        if (musicList != null && !musicList.isEmpty()) {
            this.playList = musicList;
        }
    }

    public void startPlaylist(List<Track> musicList, int position) {
        setPlayList(musicList);
        // Clamps the index into range: with five tracks, 9 plays index 4 and -2 plays index 0. For
        // an empty list, setPlayList keeps the old list and index 0 is played.
        playAt(Math.max(0, Math.min(position, musicList.size() - 1)));
    }

    public void playAt(final int position) {
        if (playList.isEmpty()) {
            return;
        }
        int pos = position;
        // Out-of-range indexes wrap, so -1 plays the last track and size plays the first, which
        // lets next and previous cycle through the list.
        if (pos < 0) {
            pos = playList.size() - 1;
        } else if (pos >= playList.size()) {
            pos = 0;
        }
        setPlayPosition(pos);
        Track musicInfo = getPlayMusic();

        try {
            for (PlaybackListener listener : listeners) {
                listener.onMusicChanged(musicInfo);
            }
            boolean isSystemPlayer = usesSystemPlayer();
            AudioController.AudioCallback audioCallback = AudioController.getInstance().getAudioCallback();
            String path = null;
            if (audioCallback != null) {
                // A local copy is used only if the callback returns a path to an existing file;
                // otherwise the track's own path is streamed, through the cache proxy for
                // SystemPlayer.
                path = audioCallback.getLocalPath(musicInfo.getBusiKey(), musicInfo);
                if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                    path = null;
                }
            }
            if (TextUtils.isEmpty(path)) {
                path = musicInfo.getPath();
                if (isSystemPlayer) {
                    path = proxyCacheManager.getProxyUrl(path);
                }
            }
            AppLogger.info("音音音频" + path + "reset:" + System.currentTimeMillis());
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Set after reset and before prepareAsync, because the prepared callback starts
            // playback only in this state.
            playState = STATE_PREPARING;
            mediaPlayer.prepareAsync();//异步准备
            if (isSystemPlayer) {
                // Caching uses the original path, not the proxy URL, and its progress reaches
                // listeners through onSeekCompleted.
                startCaching(musicInfo.getPath());
            }

            for (PlaybackListener listener : listeners) {
                listener.onMusicPrepared(musicInfo);
            }
            NotificationHelper.get().showNotification(musicInfo);
            MediaSessionManager.get().updateMetadata(musicInfo, null);
            MediaSessionManager.get().updatePlaybackState();
            // The notification and metadata are first shown without a cover, and loadCover later
            // repeats them with the bitmap.
            loadCover(musicInfo, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad path, leaves the player idle and tells listeners that
            // playback paused.
            playState = STATE_IDLE;
            handler.removeCallbacks(progressRunnable);
            for (PlaybackListener listener : listeners) {
                listener.onPlayPaused();
            }
            AppContainer.getInstance().getToast().show(appContext, "播放出现错误，点击播放按钮重试");
        }
    }

    public void prepareAt(int position) {
        if (playList.isEmpty()) {
            return;
        }
        int pos = position;
        if (pos < 0) {
            pos = playList.size() - 1;
        } else if (pos >= playList.size()) {
            pos = 0;
        }
        setPlayPosition(pos);
        Track musicInfo = getPlayMusic();
        try {
            // Always uses the proxy URL and leaves playState and listeners untouched, so the
            // prepared callback starts playback only if the state is already PREPARING.
            String path = proxyCacheManager.getProxyUrl(musicInfo.getPath());
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();//异步准备
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //不预加载
    public void loadAt(int position) {
        if (playList.isEmpty()) {
            return;
        }
        int pos = position;
        if (pos < 0) {
            pos = playList.size() - 1;
        } else if (pos >= playList.size()) {
            pos = 0;
        }
        setPlayPosition(pos);
        // Only the index, the listeners, the notification and the media session change; the player
        // keeps its current source and state.
        Track musicInfo = getPlayMusic();
        try {
            for (PlaybackListener listener : listeners) {
                listener.onMusicChanged(musicInfo);
            }
            NotificationHelper.get().showNotificationQuiet(musicInfo);
            MediaSessionManager.get().updateMetadata(musicInfo, null);
            MediaSessionManager.get().updatePlaybackState();
            loadCover(musicInfo, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCover(Track musicInfo, final boolean play) {
        // Loads the cover asynchronously at 300 by 300 pixels with 10 dp rounded corners. When it
        // is ready, the media session metadata is updated and the notification is shown again,
        // with an alert only when play is true.
        Glide.with(appContext)
                .asBitmap()
                .load(musicInfo.getCoverPath())
                .override(300, 300)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(appContext, 10.0F)))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        applyCover(bitmap, transition);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    public void applyCover(final Bitmap resource, Transition<? super Bitmap> transition) {
                        MediaSessionManager.get().updateMetadata(musicInfo, resource);
                        MediaSessionManager.get().updatePlaybackState();
                        if (play) {
                            NotificationHelper.get().showNotification(musicInfo);
                        } else {
                            NotificationHelper.get().showNotificationQuiet(musicInfo);
                        }
                    }

                });

    }

    /**
     * Removing before the current index shifts it down by one. Removing the current track while
     * active plays the track that moves into its index (shuffle picks at random, and normal mode
     * stops after removing the last track), so the next track plays. For example,
     * removing index 2 of five while playing keeps position 2, and the former index 3 (now 2)
     * plays. Removing it while idle or paused stops playback.
     */
    public void removeAt(int position) {
        // The local copy shadows the field, and setPlayPosition below keeps both in step.
        int playPosition = getPlayPosition();
        Track musicInfo = playList.remove(position);
        if (playPosition > position) {
            setPlayPosition(--playPosition);
        } else if (playPosition == position) {
            PlayMode mode = PlayMode.fromValue(playMode);
            boolean stopAtEnd = mode == PlayMode.NORMAL && playPosition >= playList.size();
            if ((isPlaying() || isPreparing() || isRealPlaying()) && !stopAtEnd) {
                if (mode == PlayMode.SHUFFLE) {
                    // Stepping back one makes playNext exclude the index before the removed one
                    // rather than the removed index itself; for index 0 this gives -1, so any
                    // index may be picked.
                    setPlayPosition(--playPosition);
                    playNext();
                } else {
                    playAt(playPosition);
                }
            } else {
                // When nothing is active, or at the end in normal mode, playback stops and
                // listeners get the track now at the kept index, which getPlayMusic reads as index
                // 0 if out of range or null for an empty list.
                stop();
                for (PlaybackListener listener : listeners) {
                    listener.onMusicChanged(getPlayMusic());
                }
            }
        }
    }

    public void togglePlayPause() {
        // Preparing is cancelled rather than paused, and a paused track resumes as really playing.
        // An idle player first schedules any timed-out seek, which then waits until playAt reaches
        // playing.
        if (isPreparing()) {
            stop();
        } else if (isPlaying() || isRealPlaying()) {
            pause();
        } else if (isPausing()) {
            startPlayback(true);
        } else {
            applyPendingSeek();
            playAt(getPlayPosition());
        }
    }

    public void startPlayback(boolean isRealPlaying) {
        // Only PREPARING and PAUSING may start; for SystemPlayer, denied focus leaves the state
        // unchanged and nothing starts.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        Track playMusic = getPlayMusic();
        if (!usesSystemPlayer() || audioFocusManager.requestFocus()) {
            handler.removeCallbacks(progressRunnable);
            // Unregistering first keeps the noisy receiver registered only once, and removing the
            // runnable first keeps a single progress loop.
            noisyReceiver.unregister(appContext);
            AppLogger.info("音音音频 mediaPlayer start");
            mediaPlayer.start();
            playState = isRealPlaying ? STATE_REAL_PLAYING : STATE_PLAYING;
            handler.post(progressRunnable);
            NotificationHelper.get().showNotification(playMusic);
            MediaSessionManager.get().updatePlaybackState();
            noisyReceiver.register(appContext);
            if (playMusic != null && mediaPlayer.getDuration() > 0) {
                playMusic.setDuration(mediaPlayer.getDuration());
            }
            for (PlaybackListener listener : listeners) {
                listener.onPlayStarted(isRealPlaying, playMusic);
                if (mediaPlayer.getDuration() > 0) {
                    listener.onDurationChanged(mediaPlayer.getDuration());
                }
            }
        }
    }

    public void pause() {
        pausePlayback(true);
    }

    public void pausePlayback(boolean releaseAudioFocus) {
        if (isPlaying() || isRealPlaying()) {
            Track musicInfo = getPlayMusic();
            mediaPlayer.pause();
            playState = STATE_PAUSING;
            handler.removeCallbacks(progressRunnable);
            NotificationHelper.get().showNotificationQuiet(musicInfo);
            MediaSessionManager.get().updatePlaybackState();
            noisyReceiver.unregister(appContext);
            // The focus listener passes false for a transient loss, so focus is kept and the later
            // gain can resume playback.
            if (usesSystemPlayer() && releaseAudioFocus) {
                audioFocusManager.abandonFocus();
            }
            for (PlaybackListener listener : listeners) {
                listener.onPlaybackChanged();
            }
        }
    }

    public void stop() {
        // From PREPARING the pause below does nothing, but the player is still reset and the
        // notification stopped.
        if (isIdle()) {
            return;
        }
        pause();
        NotificationHelper.get().stopNotification();
        mediaPlayer.reset();
        playState = STATE_IDLE;
    }

    public void release() {
        // stop runs first, so an active track is paused, reset and set idle before the helpers are
        // torn down. The player is released in finally even if its stop throws, and a later init
        // builds a new one.
        stop();
        remoteControlHelper.unregister();
        MediaSessionManager.get().release();
        stopCaching();
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }

        try {
            for (PlaybackListener listener : listeners) {
                listener.onPlayStopped();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playNext() {
        if (playList.isEmpty()) {
            return;
        }
        PlayMode playMode = PlayMode.fromValue(this.playMode);
        if (playMode == PlayMode.NORMAL) {//普通播放
            // Normal mode stops at either end; single and loop modes both wrap through playAt, so
            // single mode repeats a track only on completion.
            if (getPlayPosition() < playList.size() - 1) {
                playAt(getPlayPosition() + 1);
            }
        } else if (playMode == PlayMode.SHUFFLE) {//随机播放
            // Picks a random index other than the current one; with a single track, index 0 is
            // returned.
            int nextPosition = randomIndexExcluding(0, playList.size() - 1, playPosition);
            playAt(nextPosition);
        } else if (playMode == PlayMode.SINGLE) {//单曲循环
            playAt(getPlayPosition() + 1);
        } else if (playMode == PlayMode.LOOP) {//列表循环
            playAt(getPlayPosition() + 1);
        } else {
            playAt(getPlayPosition() + 1);
        }
    }

    public void playPrevious() {
        if (playList.isEmpty()) {
            return;
        }
        PlayMode playMode = PlayMode.fromValue(this.playMode);
        if (playMode == PlayMode.NORMAL) {//普通播放
            // Mirrors playNext: normal mode does nothing at index 0, and the other ordered modes
            // wrap to the last track.
            if (getPlayPosition() > 0) {
                playAt(getPlayPosition() - 1);
            }
        } else if (playMode == PlayMode.SHUFFLE) {//随机播放
            int previousPosition = randomIndexExcluding(0, playList.size() - 1, playPosition);
            playAt(previousPosition);
        } else if (playMode == PlayMode.SINGLE) {//单曲循环
            playAt(getPlayPosition() - 1);
        } else if (playMode == PlayMode.LOOP) {//列表循环
            playAt(getPlayPosition() - 1);
        } else {
            playAt(getPlayPosition() - 1);
        }
    }

    private void applyPendingSeek() {
        // Posts the seek and clears the stored value; the seek itself waits until playback is
        // active.
        if (pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    }

    public void seekTo(final int position) {
        if (handler != null) {
            // Runs on the main handler; before init the handler is null and the seek is dropped.
            handler.post(new Runnable() {
                int delay = 0;

                @Override
                public void run() {
                    // When active, seeks and reports the target as progress. Otherwise it retries
                    // every 500 ms and reports the target every 1000 ms, so a dragged bar holds
                    // its place. After 20000 ms of waiting, the target is stored as
                    // pendingSeekPosition.
                    if (isPlaying() || isRealPlaying() || isPausing()) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(position, 3);//Android 8.0 发生改变
                            } else {
                                mediaPlayer.seekTo(position);
                            }

                            MediaSessionManager.get().updatePlaybackState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (PlaybackListener listener : listeners) {
                            listener.onProgress(position);
                        }
                    } else if (delay < 20000) {
                        //准备的时候点击拖动进度条或者播放器后台的时候点击拖动进度条
                        if (delay % 1000 == 0) {
                            for (PlaybackListener listener : listeners) {
                                listener.onProgress(position);
                            }
                        }
                        delay += 500;
                        handler.postDelayed(this, 500);
                    } else {
                        pendingSeekPosition = position;
                    }
                }
            });
        }
    }

    public int getMediaSessionId() {
        return mediaPlayer.getMediaSessionId();
    }

    public long getAudioPosition() {
        // Reports 0 unless a track is playing or paused.
        if (!isPlaying() && !isRealPlaying() && !isPausing()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public Track getPlayMusic() {
        // Returns null for an empty list; an out-of-range index reads as the first track.
        if (playList.isEmpty()) {
            return null;
        }
        int position = getPlayPosition();
        return playList.get(position);
    }

    public PlayerApi getMediaPlayer() {
        return mediaPlayer;
    }

    public List<Track> getMusicList() {
        // Returns the live list, not a copy, so edits by the caller change the playlist.
        return playList == null ? new ArrayList<Track>() : playList;
    }

    public void clearPlayList() {
        if (playList != null && playList.size() > 0) {
            playList.clear();
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isRealPlaying() {
        return playState == STATE_REAL_PLAYING;
    }

    public boolean isPausing() {
        return playState == STATE_PAUSING;
    }

    public boolean isPreparing() {
        return playState == STATE_PREPARING;
    }

    public boolean isIdle() {
        return playState == STATE_IDLE;
    }

    public int getPlayPosition() {
        int pos = playPosition;
        // Out-of-range values are reset to 0 in the saved preferences, but the field keeps its
        // value until setPlayPosition changes it.
        if (pos < 0 || pos >= (playList.size())) {
            pos = 0;
            AudioPrefs.setPlayPosition(pos);
        }
        return pos;
    }

    //延迟一秒保存播放位置
    private void setPlayPosition(final int position) {
        // Unchanged values are not saved again. Each change posts its own write one second later,
        // so quick changes are written in order and the last one is kept.
        if (playPosition != position) {
            playPosition = position;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPrefs.setPlayPosition(position);
                }
            }, 1000);
        }
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        // next, previous and completion read the mode again each time, so a change applies from
        // the next transition.
        AudioPrefs.setPlayMode(playMode);
    }

    private void startCaching(String playUrl) {
        // Stops any earlier cache task, so only the current track is cached.
        stopCaching();
        if (proxyCacheManager != null) {
            proxyCacheManager.startCaching(new ProxyCacheManager.ProxyCacheListener() {
                @Override
                public void onCacheProgress(int progress) {
                    for (PlaybackListener listener : listeners) {
                        listener.onSeekCompleted(progress);
                    }
                }
            }, playUrl);
        }
    }

    private void stopCaching() {
        if (proxyCacheManager != null) {
            proxyCacheManager.stop();
        }
    }

    private boolean usesSystemPlayer() {
        return mediaPlayer instanceof SystemPlayer;
    }

    /**
     * 生成一个在两个数之间的随机数，包含这两个数,并且不包含某一个数
     *
     * @param min     最小值
     * @param max     最大值
     * @param exclude 不想要的随机数
     * @return 随机数
     */
    public static int randomIndexExcluding(int min, int max, int exclude) {
        // Creates a new Random on each call, and the loop retries until the pick differs from
        // exclude.
        Random random = new Random();
        int randomIndex;
        while (true) {
            randomIndex = random.nextInt(max - min + 1) + min;
            // A single-value range stops after the first pick, so min 0, max 0 and exclude 0
            // return 0 instead of looping forever.
            if (randomIndex != exclude || max - min <= 0) {
                break;
            }
        }
        return randomIndex;
    }


}
