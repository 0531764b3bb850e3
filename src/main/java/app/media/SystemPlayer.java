/*
 * Adapts android.media.MediaPlayer to PlayerApi by forwarding each control call to one wrapped
 * player. Each listener setter installs a MediaPlayer callback that reports the SystemPlayer
 * instead of the raw MediaPlayer, so callers see only the PlayerApi type. Call order and state
 * rules are those of MediaPlayer itself.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import java.io.IOException;

public class SystemPlayer implements PlayerApi {
    /**
     * Created with the object and never replaced, so after release() this instance cannot be
     * reused.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public SystemPlayer() {

    }

    /**
     * Passing null still installs a wrapper, which then ignores completion events.
     */
    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion(SystemPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared(SystemPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) {
                    listener.onBufferingUpdate(SystemPlayer.this, percent);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With no listener this returns false, which MediaPlayer treats as unhandled, so
                // the completion callback then fires.
                return listener != null && listener.onError(SystemPlayer.this, what, extra);
            }
        });
    }

    /**
     * Empty: duration listeners are never stored or called in this class.
     */
    @Override
    public void setOnDurationListener(OnDurationListener listener) {

    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // A null listener returns false, so the info is treated as unhandled and
                // discarded.
                return listener != null && listener.onInfo(SystemPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        mediaPlayer.stop();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    @Override
    public void seekTo(long msec, int mode) {
        // The mode-based seek exists only from API 26, so on older devices this call does nothing
        // rather than falling back to seekTo(int).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(msec, mode);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getMediaSessionId() {
        // Returns MediaPlayer's audio session id under PlayerApi's session-id name.
        return mediaPlayer.getAudioSessionId();
    }
}
