/*
 * A looping video player built on ScalableVideoView. The Builder sets the view, the listener and
 * autoStart. The constructor wires a ProgressTracker whose updates are forwarded as PLAY_PROGRESS
 * events in the shared eventData Bundle. prepare starts playback once the media is ready and sends
 * PLAY_BEGIN after a 500 ms delay.
 */
package video;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

public class ScalableVideoPlayer extends BasePlayer<ScalableVideoView> {

    private ScalableVideoPlayer(final Builder builder) {
        autoStart = builder.autoStart;
        videoView = builder.videoView;
        listener = builder.listener;
        // The view must be set before this point, because the tracker reads its position on every
        // poll.
        progressTracker = new ProgressTracker(videoView);
        progressTracker.setVideoStateListener(new ProgressTracker.VideoStateListener() {
            @Override
            public void onProgressUpdate(final int position, boolean complete) {
                // Reads eventData into a local once. release can null the field from another
                // thread, and the check and the puts both use this local.
                final Bundle data = eventData;
                if (listener != null && data!=null) {
                    data.putInt(PLAY_PROGRESS_KEY, position);
                    data.putBoolean(PLAY_COMPLETED_KEY, complete);
                    listener.onVideoPlayEvent(PlayEvent.PLAY_PROGRESS, data);
                }
            }
        });
    }

    @Override
    public void prepare(String url) {
        try {
            videoView.setDataSource(url);
            videoView.setLooping(true);
            // Preparation runs asynchronously. If setDataSource throws an IOException, prepare
            // ends without any event.
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    // After the delay the view switches to FIT_CENTER and announces PLAY_BEGIN
                    // with a null bundle.
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // release may have cleared videoView during the 500 ms delay.
                            if (videoView != null) {
                                videoView.setScalableType(ScalableType.FIT_CENTER);
                                videoView.invalidate();
                                if (listener != null) {
                                    listener.onVideoPlayEvent(PlayEvent.PLAY_BEGIN, null);
                                }
                            }
                        }
                    }, 500);
                }
            });
        } catch (IOException e) {
        }
    }

    @Override
    public void stop() {
        // The view is released even when it was not playing. Any exception is printed, not passed
        // on.
        try {
            if (videoView.isPlaying()) {
                videoView.stop();
            }
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            // paused is set only if the view was actually playing. Otherwise a later play() takes
            // the prepare path instead of resuming.
            if (videoView.isPlaying()) {
                videoView.pause();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        try {
            if (!videoView.isPlaying()) {
                videoView.start();
                videoView.invalidate();
            }
            // Cleared even when the view was already playing, so play() treats the player as not
            // paused.
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * autoStart defaults to true. build() needs setVideoView first, since the player and tracker
     * call methods on the view.
     */
    public static final class Builder {

        private boolean autoStart = true;
        private ScalableVideoView videoView;
        private PlayEventListener listener;

        public Builder() {
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder setVideoView(ScalableVideoView videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setListener(PlayEventListener listener) {
            this.listener = listener;
            return this;
        }

        public ScalableVideoPlayer build() {
            return new ScalableVideoPlayer(this);
        }

    }

}
