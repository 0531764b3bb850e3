/*
 * Shared state and lifecycle for video players. play, suspend and release drive the subclass's
 * prepare, pause, resume and stop, and keep the progress tracker in step with playback.
 */
package video;

import android.os.Bundle;

public abstract class BasePlayer<T> implements VideoPlayer {

    T videoView;
    ProgressTracker progressTracker;
    PlayEventListener listener;
    Bundle eventData = new Bundle();
    boolean autoStart;
    boolean paused;

    /**
     * A paused player resumes. Otherwise the video is prepared only when autoStart is set. The
     * tracker starts in every case, even when nothing was prepared.
     */
    @Override
    public void play(String url) {
        if (paused) {
            resume();
        } else if (autoStart) {
            prepare(url);
        }
        if (progressTracker != null) {
            progressTracker.start();
        }
    }

    @Override
    public void suspend() {
        pause();
        if (progressTracker != null) {
            progressTracker.stop();
        }
    }

    @Override
    public void release() {
        stop();
        if (progressTracker != null) {
            progressTracker.release();
        }
        videoView = null;
        eventData = null;
    }
}
