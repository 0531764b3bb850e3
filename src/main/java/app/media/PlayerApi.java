package app.media;

import android.content.Context;

import java.io.IOException;

/**
 * Player abstraction. Callbacks receive this interface rather than the underlying engine.
 */
public interface PlayerApi {

    /**
     * Fired once prepareAsync has finished. Calling start is valid only from then on.
     */
    interface OnPreparedListener {
        void onPrepared(PlayerApi mp);
    }

    interface OnErrorListener {
        /**
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              <ul>
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_UNKNOWN}
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_SERVER_DIED}
         *              </ul>
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependent.
         *              <ul>
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_IO}
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_MALFORMED}
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_UNSUPPORTED}
         *              <li>{@link android.media.MediaPlayer#MEDIA_ERROR_TIMED_OUT}
         *              <li><code>MEDIA_ERROR_SYSTEM (-2147483648)</code> - low-level system error.
         *              </ul>
         * @return True if the method handled the error, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the OnCompletionListener to be called.
         */
        boolean onError(PlayerApi mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(PlayerApi mp);
    }

    interface OnInfoListener {
        /**
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_UNKNOWN}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_VIDEO_TRACK_LAGGING}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_BUFFERING_START}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_BUFFERING_END}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_BAD_INTERLEAVING}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_NOT_SEEKABLE}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_METADATA_UPDATE}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_UNSUPPORTED_SUBTITLE}
         *              <li>{@link android.media.MediaPlayer#MEDIA_INFO_SUBTITLE_TIMED_OUT}
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependent.
         * @return True if the method handled the info, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the info to be discarded.
         */
        boolean onInfo(PlayerApi mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        /**
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content
         *                that has been buffered or played thus far
         */
        void onBufferingUpdate(PlayerApi mp, int percent);
    }

    interface OnDurationListener {
        void onDurationChanged(PlayerApi mp, int duration);
    }


    /**
     * Besides normal end of playback, this also fires after an error that no OnErrorListener
     * handled.
     */
    void setOnCompletionListener(OnCompletionListener listener);

    /**
     * Register a callback to be invoked when the media source is ready
     * for playback.
     *
     * @param listener the callback that will be run
     */
    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * Register a callback to be invoked when a buffering update is requested.
     *
     * @param listener the callback that will be run
     */
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /**
     * Register a callback to be invoked when an error has happened
     * during an asynchronous operation.
     *
     * @param listener the callback that will be run
     */
    void setOnErrorListener(OnErrorListener listener);


    /**
     * Register a callback to be invoked when an info/warning is available.
     *
     * @param listener the callback that will be run
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * Registers the duration callback. Implementations decide when it fires.
     */
    void setOnDurationListener(OnDurationListener listener);


    /**
     * mode is a PowerManager wake-lock flag. For the system player, the app needs the WAKE_LOCK
     * permission.
     */
    void setWakeMode(Context context, int mode);

    /**
     * Returns the player to idle, so setDataSource can be called again. The usual order is reset,
     * setDataSource, prepareAsync, then start after onPrepared.
     */
    void reset();

    /**
     * path is a file path or URL. The call is valid only in the idle state, otherwise
     * IllegalStateException is thrown.
     */
    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Prepares the player for playback, asynchronously. After setting the source,
     * you must call <code>prepareAsync()</code>.
     *
     * <p>For streams, you should call <code>prepareAsync()</code>,
     * which returns immediately, rather than blocking until enough data has been
     * buffered.</p>
     *
     * @throws IllegalStateException              if it is called in an invalid state
     */
    void prepareAsync() throws IllegalStateException;

    /**
     * Starts or resumes playback. If playback had previously been paused,
     * playback will continue from where it was paused. If playback had
     * been stopped, or never started before, playback will start at the
     * beginning.
     *
     * @throws IllegalStateException if it is called in an invalid state
     */
    void start() throws IllegalStateException;

    /**
     * Pauses playback. Call start() to resume.
     *
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized.
     */
    void pause() throws IllegalStateException;

    /**
     * Stops playback after playback has been stopped or paused.
     *
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized.
     */
    void stop() throws IllegalStateException;

    /**
     * Releases resources associated with this MediaPlayer object.
     * It is considered good practice to call this method when you're
     * done using the MediaPlayer. In particular, whenever an Activity
     * of an application is paused (its onPause() method is called),
     * or stopped (its onStop() method is called), this method should be
     * invoked to release the MediaPlayer object, unless the application
     * has a special need to keep the object around. In addition to
     * unnecessary resources (such as memory and instances of codecs)
     * being held, failure to call this method immediately if a
     * MediaPlayer object is no longer needed may also lead to
     * continuous battery consumption for mobile devices, and playback
     * failure for other applications if no multiple instances of the
     * same codec are supported on a device. Even if multiple instances
     * of the same codec are supported, some performance degradation
     * may be expected when unnecessary multiple instances are used
     * at the same time.
     */
    void release();

    /**
     * Seeks to specified time position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized.
     */
    void seekTo(int msec);

    /**
     * Seeks to specified time position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     * @throws IllegalStateException if the internal player engine has not been
     *                               initialized.
     */
    void seekTo(long msec, int mode);

    /**
     * Sets the volume on this player.
     * This API is recommended for balancing the output of audio streams
     * within an application. Unless you are writing an application to
     * control user settings, this API should be used in preference to
     * {@link android.media.AudioManager#setStreamVolume(int, int, int)} which sets the volume of ALL streams of
     * a particular type. Note that the passed volume values are raw scalars.
     * UI controls should be scaled logarithmically.
     *
     * @param leftVolume  left volume scalar
     * @param rightVolume right volume scalar
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * Duration in milliseconds. The system player returns -1 while the duration is not yet known.
     */
    int getDuration();

    /**
     * Gets the current playback position.
     *
     * @return the current position in milliseconds
     */
    int getCurrentPosition();


    /**
     * For the system player this is the audio session id.
     */
    int getMediaSessionId();
}
