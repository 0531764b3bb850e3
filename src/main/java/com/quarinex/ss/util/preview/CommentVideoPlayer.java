/*
 * Wraps one TXVodPlayer built from the application context and set up to loop, auto-play and cache
 * into a videoProduct folder under the cache directory. Callers point it at a view and URL with
 * switchUrlAndSurface, toggle it with pausePlay and resumePlay, and detach it with releasePlayer.
 * Each method reads the single currentTXVodPlayer field and does nothing when it is null, so a
 * player swapped in through setCurrentTXVodPlayer is the one every later call acts on.
 */
package com.quarinex.ss.util.preview;

import com.haiziwang.base.ServiceLocator;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quarinex.component.file.FileUtils;

import app.track.AddressService;

public final class CommentVideoPlayer {
    /**
     * The only state; it can be replaced or nulled through the setter, which is why each call
     * below re-reads and null-checks it.
     */
    private TXVodPlayer currentTXVodPlayer;

    public CommentVideoPlayer() {
        releasePlayer();
        this.currentTXVodPlayer = new TXVodPlayer(ServiceLocator.get(AddressService.class).getContext().getApplicationContext());
        TXVodPlayer player = this.currentTXVodPlayer;
        if (player != null) {
            player.setRenderMode(1);
        }
        TXVodPlayer rotatingPlayer = this.currentTXVodPlayer;
        if (rotatingPlayer != null) {
            rotatingPlayer.setRenderRotation(0);
        }
        // None of these settings take effect until the config is handed to setConfig below.
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        playConfig.setCacheFolderPath(FileUtils.getCacheDirPath(ServiceLocator.get(AddressService.class).getContext().getApplicationContext()) + "videoProduct/");
        playConfig.setMaxCacheItems(5);
        playConfig.setTimeout(5);
        TXVodPlayer configuredPlayer = this.currentTXVodPlayer;
        if (configuredPlayer != null) {
            configuredPlayer.setConfig(playConfig);
        }
        TXVodPlayer loopingPlayer = this.currentTXVodPlayer;
        if (loopingPlayer != null) {
            loopingPlayer.setLoop(true);
        }
        TXVodPlayer autoPlayingPlayer = this.currentTXVodPlayer;
        if (autoPlayingPlayer != null) {
            autoPlayingPlayer.setAutoPlay(true);
        }
    }

    public final TXVodPlayer getCurrentTXVodPlayer() {
        return this.currentTXVodPlayer;
    }

    public final void setCurrentTXVodPlayer(TXVodPlayer player) {
        this.currentTXVodPlayer = player;
    }

    /**
     * Stops playback with true passed to stopPlay, then clears the listener and the view so the
     * player no longer reports to or draws on that screen; the player object stays in the field
     * and can be reused by switchUrlAndSurface.
     */
    public final void releasePlayer() {
        TXVodPlayer stoppingPlayer = this.currentTXVodPlayer;
        if (stoppingPlayer != null) {
            stoppingPlayer.stopPlay(true);
        }
        TXVodPlayer listenedPlayer = this.currentTXVodPlayer;
        if (listenedPlayer != null) {
            listenedPlayer.setPlayListener(null);
        }
        TXVodPlayer viewPlayer = this.currentTXVodPlayer;
        if (viewPlayer != null) {
            viewPlayer.setPlayerView((TXCloudVideoView) null);
        }
    }

    public final boolean isPlaying() {
        TXVodPlayer player = this.currentTXVodPlayer;
        return player == null ? false : player.isPlaying();
    }

    public final void pausePlay() {
        TXVodPlayer player;
        TXVodPlayer current = this.currentTXVodPlayer;
        // Pauses only while playing, so a second call, or a call on a stopped player, does
        // nothing.
        if ((current != null && current.isPlaying()) && (player = this.currentTXVodPlayer) != null) {
            player.pause();
        }
    }

    public final void resumePlay() {
        TXVodPlayer player;
        TXVodPlayer current = this.currentTXVodPlayer;
        // Resumes only when isPlaying reports false, so repeated calls do not resume twice.
        if ((current != null && !current.isPlaying()) && (player = this.currentTXVodPlayer) != null) {
            player.resume();
        }
    }

    /**
     * The view is attached before startVodPlay so the new URL renders into the given surface;
     * because setAutoPlay(true) was set, playback begins without a further call.
     */
    public final void switchUrlAndSurface(TXCloudVideoView surface, String url) {
        TXVodPlayer viewPlayer = this.currentTXVodPlayer;
        if (viewPlayer != null) {
            viewPlayer.setPlayerView(surface);
        }
        TXVodPlayer startingPlayer = this.currentTXVodPlayer;
        if (startingPlayer != null) {
            startingPlayer.startVodPlay(url);
        }
    }
}
