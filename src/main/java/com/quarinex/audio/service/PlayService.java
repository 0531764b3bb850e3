/*
 * Android service that hosts playback: onCreate initialises the global view, the notification
 * helper and PlayerManager, and registers itself with AudioController as a playback listener.
 * Commands arrive as intents built by sendCommand, and onStartCommand maps each action string to a
 * PlayerManager call. Track changes, pauses and each new minute of progress call
 * clearNotification, which forwards to AudioController.release. onDestroy unregisters the listener
 * and releases the player, the notification and the playlist.
 */
package com.quarinex.audio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.quarinex.audio.AudioController;
import com.quarinex.audio.globalview.AudioGlobalViewManager;

import app.audio.model.Track;
import app.audio.notification.NotificationHelper;
import app.player.BufferingState;
import app.player.PlayerAction;
import app.player.PlayExtras;

public class PlayService extends Service implements PlaybackListener {

    /**
     * 播放进度每满该间隔（毫秒）调用一次 clearNotification
     */
    final int autoStopIntervalMs = 60000;

    /**
     * Index of the last 60000 ms interval seen by onProgress; it starts at 0, so the first trigger
     * comes at position 60000.
     */
    private int lastProgressInterval = 0;

    public static void sendCommand(Context context, String action) {
        sendCommand(context, action, null);
    }

    /**
     * Starts the service rather than binding it, so onStartCommand runs for each call; a null
     * context sends nothing, and a null bundle sends the action alone.
     */
    public static void sendCommand(Context context, String action, Bundle bundle) {
        if (context != null) {
            Intent intent = new Intent(context, PlayService.class);
            intent.setAction(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startService(intent);
        }
    }

    public PlayService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
        AudioController.addListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            // A restarted sticky service receives a null intent, so no command is run and the
            // service stays sticky.
            return START_STICKY;
        }
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action.equals(PlayerAction.playPosition)) {
            // Missing extras fall back to position 0, and PlayerManager wraps any out-of-range
            // position.
            int position = bundle != null ? bundle.getInt(PlayExtras.extraPlayPosition, 0) : 0;
            PlayerManager.get().playAt(position);

        } else if (action.equals(PlayerAction.playPause)) {
            PlayerManager.get().togglePlayPause();

        } else if (action.equals(PlayerAction.next)) {
            PlayerManager.get().playNext();

        } else if (action.equals(PlayerAction.prev)) {
            PlayerManager.get().playPrevious();

        } else if (action.equals(PlayerAction.stop)) {
            // Stops only if startId is the latest start request; onDestroy then releases the
            // player.
            stopSelfResult(startId);

        } else if (action.equals(PlayerAction.playSeekTo)) {
            int seekTo = bundle != null ? bundle.getInt(PlayExtras.extraPlaySeekTo, 0) : 0;
            // Negative offsets are ignored, and the default of 0 seeks to the start.
            if (seekTo >= 0) {
                PlayerManager.get().seekTo(seekTo);
            }
        } else if (action.equals(PlayerAction.locateMusic)) {
            int position = bundle != null ? bundle.getInt(PlayExtras.extraPlayPosition, 0) : 0;
            // loadAt selects and displays the track without preparing audio, while prepareAt below
            // prepares the audio without starting it or notifying listeners.
            PlayerManager.get().loadAt(position);
        } else if (action.equals(PlayerAction.cacheMusic)) {
            int position = bundle != null ? bundle.getInt(PlayExtras.extraPlayPosition, 0) : 0;
            PlayerManager.get().prepareAt(position);
        } else if (action.equals(PlayerAction.praise)) {
            AudioController.AudioCallback audioCallback = AudioController.getInstance().getAudioCallback();
            if (audioCallback != null) {
                audioCallback.onPlayerClose();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        clearNotification();
        AudioController.removeListener(this);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //清除通知栏
        NotificationHelper.get().cancelNotification();
        super.onTaskRemoved(rootIntent);
    }

    private void initPlayer() {
        AudioGlobalViewManager.register(getApplication());
        NotificationHelper.get().init(PlayService.this);
        PlayerManager.get().init(PlayService.this);
    }

    /**
     * One catch covers all three steps, so an exception from PlayerManager.release skips
     * cancelling the notification and clearing the list.
     */
    private void releasePlayer() {
        try {
            PlayerManager.get().release();
            NotificationHelper.get().cancelNotification();
            PlayerManager.get().clearPlayList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearNotification() {
        AudioController.release();
    }

    @Override
    public void onMusicChanged(Track track) {
        clearNotification();
    }

    @Override
    public void onPlayStarted(boolean realPlaying, Track track) {

    }

    @Override
    public void onPlaybackChanged() {
        clearNotification();
    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onMusicLoaded(Track track) {

    }

    @Override
    public void onProgress(int progress) {
        // Fires once each time the reported position moves into a later 60000 ms interval;
        // for example, 120300 fires once after positions below 120000.
        int interval = progress / autoStopIntervalMs;
        if (interval > lastProgressInterval) {
            clearNotification();
        }
        // The value is stored even when it goes down, so seeking back below a boundary lets that
        // boundary fire again; for example 65000, then a seek to 30000, then 61000 fires twice in
        // total.
        lastProgressInterval = interval;
    }

    @Override
    public void onSeekCompleted(int progress) {

    }

    @Override
    public void onDurationChanged(int duration) {

    }

    @Override
    public void onMusicPrepared(Track track) {

    }

    @Override
    public void onBufferStateChanged(BufferingState state) {

    }

    public class LocalBinder extends Binder {

        /**
         * Lets a client bound in the same process call the service directly; onBind creates a new
         * binder for each bind.
         */
        public PlayService getService() {
            return PlayService.this;
        }
    }
}
