/*
 * Polls a video view's playback position every 100 ms on a single background thread and reports
 * each change to a listener. start and stop schedule and cancel the polling task. release also
 * shuts the executor down. The listener runs on the executor thread, not the UI thread.
 */
package video;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProgressTracker {

    private static final int INTERVAL_MILLS = 100;

    private ScalableVideoView videoView;
    private VideoStateListener listener;
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> pollTask;
    private int lastPosition;

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    public ProgressTracker(ScalableVideoView videoView) {
        this.videoView = videoView;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.listener = listener;
    }

    private boolean isRunning() {
        return pollTask != null;
    }

    /**
     * Stopping first prevents a second call from leaving two polling tasks running.
     */
    public void start() {
        stop();
        pollTask = executor.scheduleAtFixedRate(pollRunnable, 0, INTERVAL_MILLS, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (pollTask != null) {
            // Passing true interrupts a poll that is already running.
            pollTask.cancel(true);
            pollTask = null;
        }
    }

    /**
     * Stops polling for good and ends the executor's thread. The tracker cannot start again.
     */
    public void release() {
        stop();
        executor.shutdown();
    }

    private void poll() {
        // Without a listener nothing is read, so lastPosition stays unchanged.
        if (listener == null) return;

        int position = videoView.getCurrentPosition();
        // Skips repeated positions. Because lastPosition starts at 0, a video still at position 0
        // reports nothing.
        if (lastPosition == position) {
            return;
        }
        // A jump back to an earlier position close to the end means the loop finished
        boolean completed = position < lastPosition &&
                videoView.getDuration() - lastPosition < 500;
        // For example, with a duration of 10000 ms, a last position of 9700 and a new position of
        // 100: 10000 − 9700 = 300 < 500, so the update is reported as completed.
        lastPosition = position;
        listener.onProgressUpdate(position, completed);
    }

    public interface VideoStateListener {
        public void onProgressUpdate(int position, boolean completed);
    }

}
