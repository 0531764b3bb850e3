/*
 * Shares a pool of Tencent VOD players among video views, keyed by video URL. An LruCache creates
 * a player on a miss, reusing a stopped one from a queue when possible; on eviction or removal it
 * notifies the bound listener, stops the player and queues it again. Per-player VideoState holds
 * mute, loop, user pause, saved position and a soft reference to the attached
 * RmdShareVideoListener, which the player callback uses to report state and restore position.
 * Pause, mute and loop calls target one URL or, given null, every cached player. Callers reach one
 * lazily built instance through the static methods or the facade.
 */
package com.quarinex.component.recommend.util.videomanager;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.haiziwang.base.ServiceLocator;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import app.track.AddressService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Observes a lifecycle only to pause on ON_PAUSE. All map, queue and cache access happens without
 * extra locking beyond LruCache's own.
 */
public final class KwRmdVideoSharePlayerManager implements LifecycleEventObserver {

    /**
     * Counts entries, not bytes, because sizeOf is not overridden, so its max size is the number
     * of live players.
     */
    private final VideoPlayerCache videoPlayerCache;

    /**
     * Keyed by player instance. An entry lives from createPlayer until eviction or removal, so events from a
     * player whose entry is gone are ignored.
     */
    private final HashMap<TXVodPlayer, VideoState> videoStateMap;
    /**
     * Pool of stopped, detached players; releasePlayer adds to it and createPlayer takes from it
     * before building a new player.
     */
    private final LinkedBlockingQueue<TXVodPlayer> internalCachedVideoPlayer;

    /**
     * The global player settings apply to every TXVodPlayer. The cache folder is set only when
     * external storage returns a directory.
     */
    private KwRmdVideoSharePlayerManager() {
        TXPlayerGlobalSetting.setMaxCacheSize(5);
        File externalFilesDir = ServiceLocator.getService(AddressService.class).getContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            TXPlayerGlobalSetting.setCacheFolderPath(externalFilesDir.getPath() + File.separator + "/tencentVideo/");
        }

        this.internalCachedVideoPlayer = new LinkedBlockingQueue<>();
        this.videoStateMap = new HashMap<>();
        // Capacity starts at one player until bindLifecycle resizes it.
        this.videoPlayerCache = new VideoPlayerCache(1);
    }

    /**
     * Lets ManagerFactory build the instance while the no-argument constructor stays private; the
     * marker is ignored and may be null.
     */
    public KwRmdVideoSharePlayerManager(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The context is resolved on the first new TXVodPlayer rather than at construction.
     */
    private final Lazy applicationContextLazy = LazyKt.lazy(ContextProvider.INSTANCE);

    private Context getApplicationContext() {
        return (Context) applicationContextLazy.getValue();
    }


    /**
     * LruCache.remove reports evicted=false; releasePlayer still stops and pools these players.
     * A null URL makes LruCache throw.
     */
    public final void collectToRemovePlayer(String[] urls) {
        // Each removal of a cached URL goes through entryRemoved, so that player is stopped,
        // detached and pooled; URLs that are not cached change nothing.
        for (String url : urls) {
            videoPlayerCache.remove(url);
        }
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner, int cacheVideoSize) {
        bindLifecycle(lifecycleOwner, cacheVideoSize, false);
    }

    /**
     * When ignoreOnStateChanged is true, only the cache size is applied. A smaller size trims
     * least recently used entries at once: for example, resizing from 3 to 1 with three cached
     * URLs releases two players through releasePlayer.
     */
    public final void bindLifecycle(LifecycleOwner lifecycleOwner, int cacheVideoSize, boolean ignoreOnStateChanged) {
        if (!ignoreOnStateChanged && lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        if (videoPlayerCache.maxSize() != cacheVideoSize) {
            videoPlayerCache.resize(cacheVideoSize);
        }
    }

    /**
     * ON_DESTROY only unregisters this observer; the cached players stay, because the manager
     * outlives the owner. ON_PAUSE pauses and detaches every cached player.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            pauseVideo();
        }
    }

    /**
     * Reads a snapshot copy, so the check does not change LRU order; a null URL matches no key and
     * gives false.
     */
    public final boolean hasCachedVideo(String url) {
        return videoPlayerCache.snapshot().containsKey(url);
    }


    /**
     * Decides whether a listener's URL can get a player: true if a slot is free or the URL is
     * already cached; otherwise true if some cached player has no live listener or an auto-playing
     * one, so it may be evicted. Players with non-autoplay listeners are touched to move them away
     * from eviction. Example: max 2, both full, listener A autoPlay false and B true; A is
     * touched, B becomes least recent and the result is true, so the new URL evicts B.
     */
    private boolean canPlayVideo(String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        if (snapshot.size() < videoPlayerCache.maxSize()) {
            return true;
        }

        // Null is checked as "" because playVideo stores null URLs under that key.
        if (snapshot.containsKey(url == null ? "" : url)) {
            return true;
        }

        boolean canPlay = false;
        Map<String, TXVodPlayer> map = videoPlayerCache.snapshot();

        for (Map.Entry<String, TXVodPlayer> entry : map.entrySet()) {
            RmdShareVideoListener shareVideoListener = null;
            VideoState state = videoStateMap.get(entry.getValue());
            if (state != null) {
                SoftReference<RmdShareVideoListener> rmdListener = state.getRmdListener();
                if (rmdListener != null) {
                    shareVideoListener = rmdListener.get();
                }
            }

            // A missing listener (no state, cleared by pauseVideo, or collected by the soft
            // reference) counts as replaceable, just like an auto-playing one.
            if (shareVideoListener == null || shareVideoListener.autoPlay()) {
                canPlay = true;
                continue;
            }
            // touch the entry so the cache keeps it as recently used
            videoPlayerCache.get(entry.getKey());
        }

        return canPlay;
    }

    /**
     * 设置静音
     */
    public final void setMute(boolean mute) {
        // A null URL applies the change to every cached player.
        setMute(mute, null);
    }

    /**
     * 设置静音
     */
    public final void setMute(boolean mute, String url) {
        setMute(mute, url, false);
    }

    /**
     * For each matching entry, the player, its VideoState and the attached listener's mute
     * indicator are updated in that order; a missing state or listener just ends the work for that
     * entry.
     */
    public final void setMute(boolean mute, String url, boolean musicPriority) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            // Keys are never null, so a null url matches only through the second test, which
            // selects all entries.
            if (Objects.equals(url, entry.getKey()) || url == null) {
                entry.getValue().setMute(mute);

                VideoState state = videoStateMap.get(entry.getValue());
                if (state != null) {
                    state.setMute(mute);
                }
                state = videoStateMap.get(entry.getValue());
                if (state == null) {
                    continue;
                }
                SoftReference<RmdShareVideoListener> shareVideoListener = videoStateMap.get(entry.getValue()).getRmdListener();
                if (shareVideoListener == null) {
                    continue;
                }
                RmdShareVideoListener listener = shareVideoListener.get();
                if (listener == null) {
                    continue;
                }

                listener.setMuteStatus(mute);
            }
        }
    }


    /**
     * 静音状态
     */
    public final boolean isMute() {
        return isMute(null);
    }

    /**
     * 静音状态
     */
    public final boolean isMute(String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey()) || url == null) {
                VideoState state = videoStateMap.get(entry.getValue());
                return state == null || state.isMute();
            }
        }
        return true;
    }


    /**
     * 设置循环
     */
    public final void setLoop(boolean loop) {
        setLoop(loop, null);
    }

    /**
     * Changes the looping of matching players and records it in their state; a null URL selects
     * all.
     */
    public final void setLoop(boolean loop, String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey()) || url == null) {
                entry.getValue().setLoop(loop);

                VideoState state = videoStateMap.get(entry.getValue());
                if (state == null) {
                    continue;
                }
                state.setLoop(loop);
            }
        }
    }


    /**
     * 循环状态
     */
    public final boolean isLoop() {
        return isLoop(null);
    }

    /**
     * Same lookup as isMute: first match decides, and a missing state or no match reports looping.
     */
    public final boolean isLoop(String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey()) || url == null) {
                VideoState state = videoStateMap.get(entry.getValue());
                return state == null || state.isLoop();
            }
        }
        return true;
    }


    /**
     * 设置用户是否主动暂停
     */
    public final void setUserPauseState(boolean pause) {
        setUserPauseState(pause, null);
    }

    /**
     * 设置用户是否主动暂停
     */
    public final void setUserPauseState(boolean pause, String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();

        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey()) || url == null) {
                VideoState state = videoStateMap.get(entry.getValue());
                if (state != null) {
                    state.setUserPause(pause);
                }

                if (pause) {
                    entry.getValue().pause();
                } else {
                    entry.getValue().resume();
                }
            }
        }
    }


    /**
     * 暂停界面上未被监听的视频
     */
    public final void removeUnlistedPlayers(RmdShareVideoListener[] rmdListenerList) {
        // Pauses and detaches every cached player whose URL belongs to none of the given
        // listeners; an empty array pauses them all.
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();

        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            List<String> urls = new ArrayList<>(rmdListenerList.length);
            for (RmdShareVideoListener listener : rmdListenerList) {
                // Null listener URLs become "" so they match the key playVideo stored for them.
                urls.add(listener.getVideoUrl() == null ? "" : listener.getVideoUrl());
            }
            if (!urls.contains(entry.getKey())) {
                pauseVideo(entry.getKey());
            }
        }
    }

    /**
     * 暂停视频
     */
    public final void pauseVideo() {
        pauseVideo(null);
    }

    /**
     * 暂停视频
     */
    public final void pauseVideo(String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();

        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey()) || url == null) {
                entry.getValue().pause();

                VideoState state = videoStateMap.get(entry.getValue());
                if (state != null) {
                    SoftReference<RmdShareVideoListener> softReference = state.getRmdListener();
                    if (softReference != null) {
                        RmdShareVideoListener listener = softReference.get();
                        if (listener != null) {
                            listener.setPlayState(false);
                        }
                    }
                }
                if (state != null) {
                    state.setRmdListener(null);
                }

                // The cast picks the TXCloudVideoView overload of setPlayerView for the null
                // argument.
                entry.getValue().setPlayerView((TXCloudVideoView) null);
                entry.getValue().setSurface(null);
                entry.getValue().setVodListener(null);
            }
        }
    }

    /**
     * Only an exact key match counts; since keys are never null, a null URL returns false here
     * rather than selecting all players.
     */
    public final boolean isVideoPlay(String url) {
        Map<String, TXVodPlayer> snapshot = videoPlayerCache.snapshot();
        boolean isPlaying = false;
        for (Map.Entry<String, TXVodPlayer> entry : snapshot.entrySet()) {
            if (Objects.equals(url, entry.getKey())) {
                isPlaying = entry.getValue().isPlaying();
            }
        }
        return isPlaying;
    }

    /**
     * 启动视频
     */
    public final void playVideo(RmdShareVideoListener[] rmdListenerList) {
        // Per listener: skip if no slot can be freed and it auto-plays, get or create the player,
        // rebind when a different listener is attached, then resume if allowed. A listener with
        // autoPlay false goes on even when canPlayVideo is false, so it may evict another player.
        for (RmdShareVideoListener listener : rmdListenerList) {
            if (!canPlayVideo(listener.getVideoUrl()) && listener.autoPlay()) {
                continue;
            }

            // On a miss, create() builds or reuses a player and may evict the least recently used
            // entry. A null URL is keyed as "" because LruCache rejects null keys.
            TXVodPlayer player = videoPlayerCache.get(listener.getVideoUrl() == null ? "" : listener.getVideoUrl());

            // createPlayer registers a VideoState for each player it hands out, so this is the
            // per-player record; the code still tolerates a missing one.
            VideoState state = videoStateMap.get(player);

            RmdShareVideoListener currentListener = null;

            if (state != null) {
                SoftReference<RmdShareVideoListener> rmdListener = state.getRmdListener();
                if (rmdListener != null) {
                    currentListener = rmdListener.get();
                }
            }

            // Rebinding happens only when another listener, or none, is attached; calling again
            // with the same listener skips straight to the resume check.
            if (!Objects.equals(currentListener, listener)) {
                // render mode 0 fills the view, 1 keeps the video's aspect ratio
                player.setRenderMode(listener.isVideoFullScreen() ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                if (state != null) {
                    state.setRmdListener(new SoftReference<>(listener));
                }

                boolean muteParam;
                Boolean mute = listener.forceMute();
                // With no forced value, the player's saved mute is kept, or muted when it has no
                // state. Example: forceMute null and a state unmuted earlier by the user keeps the
                // sound on; forceMute true mutes regardless.
                if (mute == null) {
                    muteParam = state == null || state.isMute();
                } else {
                    muteParam = mute;
                }


                if (state != null) {
                    state.setMute(muteParam);
                }
                player.setMute(muteParam);

                listener.setMuteStatus(muteParam);
                // canPassiveRelease controls both the player's autoplay and whether the listener
                // is told to start.
                player.setAutoPlay(listener.canPassiveRelease());
                if (listener.canPassiveRelease()) {
                    listener.playRmdVideo();
                }

                // The cloud view wins over a surface; with neither, no render target is set.
                if (listener.getTXCloudVideoView() != null) {
                    player.setPlayerView(listener.getTXCloudVideoView());
                } else if (listener.getSurface() != null) {
                    player.setSurface(listener.getSurface());
                }
                // The callback looks up state by the player it receives, so it always reports to
                // whichever listener is currently attached to that player.
                player.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                        VideoState state = videoStateMap.get(txVodPlayer);
                        if (event == 2006) {
                            // playback finished
                            if (state != null) {
                                SoftReference<RmdShareVideoListener> shareVideoListener = state.getRmdListener();
                                if (shareVideoListener == null) {
                                    return;
                                }
                                RmdShareVideoListener listener = shareVideoListener.get();
                                if (listener == null) {
                                    return;
                                }
                                listener.onPlayEnd();
                            }
                        } else if (event == 2003 || event == 2005) {
                            // first frame received or playback progress
                            boolean userPause = state != null && state.getUserPause();

                            // While user pause is set, each of these events pauses the player
                            // again and reports not playing, so it stays paused even when autoplay
                            // or resume restarts it; otherwise it reports playing.
                            if (userPause) {
                                if (txVodPlayer != null) {
                                    txVodPlayer.pause();
                                }
                                if (state != null) {
                                    SoftReference<RmdShareVideoListener> shareVideoListener = state.getRmdListener();
                                    if (shareVideoListener != null) {
                                        RmdShareVideoListener rmdShareVideoListener = shareVideoListener.get();
                                        if (rmdShareVideoListener != null) {
                                            rmdShareVideoListener.setPlayState(false);
                                        }
                                    }

                                }
                            } else {
                                if (state != null) {
                                    SoftReference<RmdShareVideoListener> shareVideoListener = state.getRmdListener();
                                    if (shareVideoListener != null) {
                                        RmdShareVideoListener rmdShareVideoListener = shareVideoListener.get();
                                        if (rmdShareVideoListener != null) {
                                            rmdShareVideoListener.setPlayState(true);
                                        }
                                    }
                                }
                            }
                            if (state != null) {
                                // Each of these events saves the current position so the prepared
                                // event can seek back to it.
                                state.setVideoSeek(txVodPlayer == null ? 0 : txVodPlayer.getCurrentPlaybackTime());
                            }
                        } else if (event == 2009) {
                            // resolution changed
                            int videoWidth = txVodPlayer == null ? 0 : txVodPlayer.getWidth();
                            int videoHeight = txVodPlayer == null ? 0 : txVodPlayer.getHeight();
                            // Example: 720 by 1280 gives 0.5625; a zero or unknown dimension gives
                            // null and the listener is not told.
                            Float videoRatio = videoWidth > 0 && videoHeight > 0 ? videoWidth * 1.0f / videoHeight : null;
                            if (videoRatio == null || state == null) {
                                return;
                            }
                            SoftReference<RmdShareVideoListener> shareVideoListener = state.getRmdListener();
                            if (shareVideoListener == null) {
                                return;
                            }
                            RmdShareVideoListener listener = shareVideoListener.get();
                            if (listener == null) {
                                return;
                            }
                            listener.setVideoRatio(txVodPlayer, videoWidth, videoHeight, videoRatio);
                        } else if (event == 2013) {
                            // prepared: restore the saved position
                            if (state != null && state.getVideoSeek() > 0) {
                                if (txVodPlayer != null) {
                                    txVodPlayer.seek(state.getVideoSeek());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                    }
                });

                // Hands the now bound player to the listener.
                listener.exposureVideoPlayer(player);
            }
            // Whether rebound or not, a player that is not playing is resumed only for listeners
            // that allow passive release; otherwise it is left as it is.
            if (!player.isPlaying()) {
                if (listener.canPassiveRelease()) {
                    player.resume();
                }
            }
        }
    }

    /**
     * Built once on first facade use by ManagerFactory, through Kotlin's default synchronized
     * lazy.
     */
    private static final Lazy<KwRmdVideoSharePlayerManager> instanceLazy = LazyKt.lazy(ManagerFactory.INSTANCE);

    /**
     * Inner class, so the hooks work directly on the outer state map and player pool.
     */
    private final class VideoPlayerCache extends LruCache<String, TXVodPlayer> {

        VideoPlayerCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Takes a pooled player, which keeps the config it got when first built, or builds one
         * with fill mode, portrait rotation, a 5 timeout, a 5 retry interval and 3 retries. Either
         * way it gets a new VideoState, is muted, looped, set to autoplay and starts loading the
         * key as its URL.
         */
        protected TXVodPlayer createPlayer(String key) {
            TXVodPlayer mLivePlayer;
            if (!internalCachedVideoPlayer.isEmpty()) {
                mLivePlayer = internalCachedVideoPlayer.poll();
            } else {
                mLivePlayer = new TXVodPlayer(getApplicationContext());
                mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

                TXVodPlayConfig vodConfig = new TXVodPlayConfig();
                vodConfig.setTimeout(5);
                vodConfig.setConnectRetryInterval(5);
                vodConfig.setConnectRetryCount(3);
                mLivePlayer.setConfig(vodConfig);
            }

            // A pooled player's old state was removed on release, so every handout starts with
            // fresh state.
            videoStateMap.put(mLivePlayer, new VideoState());
            mLivePlayer.setMute(true);
            mLivePlayer.setLoop(true);
            mLivePlayer.setAutoPlay(true);
            mLivePlayer.startVodPlay(key);
            return mLivePlayer;
        }

        /**
         * Acts only when the old player differs from the new one. The listener is told it stopped
         * and then asked to stop, its state is dropped so later callback events find none, and the
         * player is stopped, detached and pooled. LruCache also calls this when a concurrent put
         * beat create, releasing the just created player.
         */
        protected void releasePlayer(boolean evicted, String key, TXVodPlayer oldValue, TXVodPlayer newValue) {
            if (!Objects.equals(oldValue, newValue)) {
                // Evictions (LRU trim or resize), replacements and remove() all release the old
                // player.
                if (oldValue != null) {
                    VideoState state = videoStateMap.get(oldValue);
                    if (state != null) {
                        SoftReference<RmdShareVideoListener> listener = state.getRmdListener();
                        if (listener != null) {
                            RmdShareVideoListener rmdShareVideoListener = listener.get();
                            if (rmdShareVideoListener != null) {
                                rmdShareVideoListener.setPlayState(false);
                            }
                        }
                    }
                    if (state != null) {
                        SoftReference<RmdShareVideoListener> listener = state.getRmdListener();
                        if (listener != null) {
                            RmdShareVideoListener rmdShareVideoListener = listener.get();
                            if (rmdShareVideoListener != null) {
                                rmdShareVideoListener.stopRmdVideo();
                            }
                        }
                    }
                    videoStateMap.remove(oldValue);
                    oldValue.stopPlay(true);
                    oldValue.setVodListener(null);
                    oldValue.setPlayerView((TXCloudVideoView) null);
                    oldValue.setSurface(null);
                    internalCachedVideoPlayer.offer(oldValue);
                }
            }
        }

        @Override
        public TXVodPlayer create(String key) {
            return createPlayer(key);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, TXVodPlayer oldValue, TXVodPlayer newValue) {
            releasePlayer(evicted, key, oldValue, newValue);
        }
    }

    /**
     * Shared stateless facade; every call resolves the lazy singleton.
     */
    public static final RmdVideoFacade facade = new RmdVideoFacade();

    @JvmStatic
    public static final void setUserPauseState(RmdShareVideoListener rmdListener, boolean pause) {
        facade.setUserPauseState(rmdListener, pause);
    }

    @JvmStatic
    public static final boolean isVideoMute(RmdShareVideoListener rmdListener) {
        return facade.isVideoMute(rmdListener);
    }

    @JvmStatic
    public static final void setVideoMute(RmdShareVideoListener rmdListener, boolean mute) {
        facade.setVideoMute(rmdListener, mute);
    }

    @JvmStatic
    public static final void checkRmdVideo(RmdShareVideoListener[] rmdListenerList) {
        facade.checkRmdVideo(rmdListenerList);
    }

    @JvmStatic
    public static final void playRmdVideo(RmdShareVideoListener[] rmdListener) {
        facade.playRmdVideo(rmdListener);
    }

    @JvmStatic
    public static final boolean cachedRmdVideo(String url) {
        return facade.cachedRmdVideo(url);
    }

    @JvmStatic
    public static final void pauseRmdVideo(String url) {
        facade.pauseRmdVideo(url);
    }

    @JvmStatic
    public static final boolean isVideoPlaying(String url) {
        return facade.isVideoPlaying(url);
    }

    public static final class RmdVideoFacade {

        /**
         * Private so that only the static field creates the facade.
         */
        private RmdVideoFacade() {
        }

        private KwRmdVideoSharePlayerManager getManager() {
            return instanceLazy.getValue();
        }

        public final void collectToRemovePlayer(String[] urls) {
            getManager().collectToRemovePlayer(urls);
        }

        public final void rebindLifecycle(LifecycleOwner lifecycleOwner) {
            // The default size is 1, so rebinding this way shrinks the cache to the most recently
            // used player, releasing the rest.
            rebindLifecycle(lifecycleOwner, 1);
        }

        public final void rebindLifecycle(LifecycleOwner lifecycleOwner, int cacheVideoSize) {
            rebindLifecycle(lifecycleOwner, cacheVideoSize, false);
        }

        public final void rebindLifecycle(LifecycleOwner lifecycleOwner, int cacheVideoSize, boolean ignoreOnStateChanged) {
            getManager().bindLifecycle(lifecycleOwner, cacheVideoSize, ignoreOnStateChanged);
        }

        @JvmStatic
        public final boolean cachedRmdVideo(String url) {
            return getManager().hasCachedVideo(url);
        }

        //暂停视频组件
        @JvmStatic
        public final void pauseRmdVideo() {
            pauseRmdVideo(null);
        }

        //暂停视频组件
        @JvmStatic
        public final void pauseRmdVideo(String url) {
            getManager().pauseVideo(url);
        }

        //视频是否在播放
        @JvmStatic
        public final boolean isVideoPlaying(String url) {
            return getManager().isVideoPlay(url);
        }

        //根据播放列表检查视频组件的播放情况
        @JvmStatic
        public final void checkRmdVideo(RmdShareVideoListener[] rmdListenerList) {
            // Pauses and detaches cached players that no listed listener shows.
            getManager().removeUnlistedPlayers(rmdListenerList);
        }

        //视频播放操作
        @JvmStatic
        public final void playRmdVideo(RmdShareVideoListener[] rmdListener) {
            getManager().playVideo(rmdListener);
        }

        //用户主动操作，设置组件的暂停/播放状态，此状态将保存下来，视频播放时，根据这个状态决定是否需要走播放流程
        @JvmStatic
        public final void setUserPauseState(RmdShareVideoListener rmdListener, boolean pause) {
            // A null URL is mapped to "", so the facade targets only the player stored under "",
            // never all players as a null would.
            getManager().setUserPauseState(pause, rmdListener.getVideoUrl() == null ? "" : rmdListener.getVideoUrl());
        }

        @JvmStatic
        public final void setVideoMute(RmdShareVideoListener rmdListener, boolean mute) {
            getManager().setMute(mute, rmdListener.getVideoUrl() == null ? "" : rmdListener.getVideoUrl());
        }

        @JvmStatic
        public final boolean isVideoMute(RmdShareVideoListener rmdListener) {
            return getManager().isMute(rmdListener.getVideoUrl() == null ? "" : rmdListener.getVideoUrl());
        }
    }
}
