package com.quarinex.component.recommend.util.videomanager;

import java.lang.ref.SoftReference;

/**
 * What the shared manager remembers for one player: its current listener, mute and loop, whether
 * the user paused it and the position to seek back to.
 */
final class VideoState {
    private SoftReference<RmdShareVideoListener> rmdListener;
    private boolean mute = true;
    private boolean loop = true;
    private boolean userPause;
    private float videoSeek;

    public SoftReference<RmdShareVideoListener> getRmdListener() {
        return rmdListener;
    }

    public void setRmdListener(SoftReference<RmdShareVideoListener> rmdListener) {
        this.rmdListener = rmdListener;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean getUserPause() {
        return userPause;
    }

    public void setUserPause(boolean userPause) {
        this.userPause = userPause;
    }

    public float getVideoSeek() {
        return videoSeek;
    }

    public void setVideoSeek(float videoSeek) {
        this.videoSeek = videoSeek;
    }
}
