/*
 * Nothing advances on its own, unlike the SDK's player. The position stays where startVodPlay,
 * seek or stopPlay put it. The vod listener is stored but never called. The play listener only
 * ever hears of the first frame, so no progress or end event comes.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the cloud video SDK's on-demand player (com.tencent.rtmp, not served by any
 * registry): it keeps the player's state (url, playing, mute, loop, position, output) so the app's
 * players run; it decodes nothing.
 */
public class TXVodPlayer {
    private final Context context;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private Surface surface;
    private ITXVodPlayListener vodListener;
    private ITXLivePlayListener playListener;
    private String url;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean mute;
    private boolean loop;
    private int renderMode;
    private int renderRotation;
    private float position;
    private int startTime;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.vodListener = listener;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    /** Where the next startVodPlay begins, in seconds. */
    public void setStartTime(int seconds) {
        this.startTime = seconds;
    }

    /** Playing starts at once: a play listener hears of the first frame, on the main thread after this call. */
    public int startVodPlay(String url) {
        this.url = url;
        this.position = startTime;
        this.startTime = 0;
        this.playing = autoPlay;
        final ITXLivePlayListener listener = playListener;
        if (playing && listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (playListener == listener && playing) {
                        listener.onPlayEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new android.os.Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        position = 0;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public void seek(float time) {
        position = time;
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    /**
     * Always 0 here, as no video is decoded, while the SDK's player gives the video's size.
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
