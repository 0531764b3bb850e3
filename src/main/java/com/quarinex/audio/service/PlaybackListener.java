/*
 * Callbacks for playback events: track change, start, pause and stop, loading and preparing,
 * progress and seeking, duration, and buffering state.
 */
package com.quarinex.audio.service;

import app.audio.model.Track;
import app.player.BufferingState;

/** Playback state changes PlayerManager reports to its listeners (AudioController.addListener). */
public interface PlaybackListener {

    void onMusicChanged(Track track);

    void onPlayStarted(boolean realPlaying, Track track);

    void onPlaybackChanged();

    void onPlayPaused();

    void onPlayStopped();

    void onMusicLoaded(Track track);

    void onProgress(int progress);

    /**
     * This is a separate callback from onProgress and carries the progress the seek reached.
     */
    void onSeekCompleted(int progress);

    void onDurationChanged(int duration);

    void onMusicPrepared(Track track);

    void onBufferStateChanged(BufferingState state);
}
