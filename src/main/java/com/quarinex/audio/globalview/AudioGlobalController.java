/*
 * Binds one floating playback panel, supplied through AudioGlobalView, to the shared player and
 * keeps the two in step. The constructor pulls every widget from the view once and wires the click
 * handlers for play/pause, close, previous and next. It also makes itself the seek bar's listener
 * and hands itself back to the view through setController. As a PlaybackListener it mirrors player
 * callbacks onto the widgets: onMusicChanged does a full refresh for a new track, while
 * onProgress, onDurationChanged, onSeekCompleted and onBufferStateChanged each update one piece.
 * The trackingTouch flag is set between the seek bar's start and stop tracking callbacks and keeps
 * player ticks from moving the thumb while the user drags it.
 */
package com.quarinex.audio.globalview;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarinex.audio.AudioController;
import com.quarinex.audio.R;
import com.quarinex.audio.service.PlayService;
import com.quarinex.audio.service.PlaybackListener;
import com.quarinex.audio.service.PlayerManager;

import app.audio.model.Track;
import app.player.BufferingState;
import util.SubtitleFormatter;
import app.player.PlayerAction;

public class AudioGlobalController implements SeekBar.OnSeekBarChangeListener, PlaybackListener {
    /**
     * Cover image returned by loadCover for the current track; start/stopCoverAnimation look for
     * an ObjectAnimator in its tag under R.id.kw_audio_cover_anim. It is replaced on every
     * onMusicChanged.
     */
    private View coverView;
    private TextView titleView;
    private TextView artistView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    private KwAudioAppMusicCircleProgressBar circleProgressBar;
    private View playPauseView;
    private View preView;
    private View nextView;
    private View closeView;
    private View loadingView;
    /**
     * Built around the cover ImageView in onMusicChanged; it stays null until a non-null cover has
     * been loaded, so every use checks it.
     */
    private KWAudioMusicRotator rotator = null;
    /**
     * Set by AudioGlobalViewManager through setMusicH5Page; it picks the event id the play/pause
     * click reports, and the manager rebuilds the controller when the requested kind differs.
     */
    private boolean musicH5Page;
    private AudioGlobalView audioGlobalView;
    /**
     * True while the user drags the seek bar; onProgress returns early during the drag.
     */
    private boolean trackingTouch;
    /**
     * Progress at which onProgressChanged last rewrote currentTimeView; the text is only rewritten
     * after a change of at least 1000 ms from this value.
     */
    private int lastProgress;

    /**
     * Each control the view returns as null is skipped here and in every callback, so a layout can
     * leave controls out; later changes to what the view returns are not picked up.
     */
    public AudioGlobalController(AudioGlobalView globalView) {
        this.audioGlobalView = globalView;
        this.titleView = globalView.getTitleView();
        this.artistView = globalView.getArtistView();
        this.currentTimeView = globalView.getCurrentTimeView();
        this.totalTimeView = globalView.getTotalTimeView();
        this.playPauseView = globalView.getPlayPauseView();
        this.preView = globalView.getPreView();
        this.nextView = globalView.getNextView();
        this.closeView = globalView.getCloseView();
        this.seekBar = globalView.getProgressBar();
        this.circleProgressBar = globalView.getCircleProgressBar();
        this.loadingView = globalView.getLoadingView();
        if (this.playPauseView != null) {
            this.playPauseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player is toggled first; the event is reported only when an audio
                    // callback is installed, with an id chosen by musicH5Page.
                    PlayerManager.get().togglePlayPause();
                    if (AudioController.getInstance().getAudioCallback() != null) {
                        if (AudioGlobalController.this.musicH5Page) {
                            AudioController.getInstance().getAudioCallback().trackEvent("200001", null);
                        } else {
                            AudioController.getInstance().getAudioCallback().trackEvent("200004", null);
                        }
                    }
                }
            });
        }
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close stops playback through the service, detaches this listener, then
                    // removes the root view from its parent; the manager entry is dropped only
                    // when the root still had a parent.
                    PlayService.sendCommand(v.getContext(), PlayerAction.stop);
                    PlayerManager.get().removeListener(AudioGlobalController.this);
                    ViewParent parent = AudioGlobalController.this.audioGlobalView.getAudioRootView().getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(AudioGlobalController.this.audioGlobalView.getAudioRootView());
                        AudioGlobalViewManager.getInstance().removeController(AudioGlobalController.this);
                    }
                    if (AudioController.getInstance().getAudioCallback() != null) {
                        AudioController.getInstance().getAudioCallback().trackEvent("200006", null);
                    }
                }
            });
        }
        if (this.preView != null) {
            this.preView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerManager.get().playPrevious();
                }
            });
        }
        if (this.nextView != null) {
            this.nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerManager.get().playNext();
                    if (AudioController.getInstance().getAudioCallback() != null) {
                        AudioController.getInstance().getAudioCallback().trackEvent("200005", null);
                    }
                }
            });
        }
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // The controller itself receives the seek bar's change and tracking callbacks.
            seekBar.setOnSeekBarChangeListener(this);
        }
        this.audioGlobalView.setController(this);
    }

    public AudioGlobalView getAudioGlobalView() {
        return this.audioGlobalView;
    }

    @Override
    public void onMusicChanged(Track track) {
        // A null track leaves the panel showing the previous track.
        if (track == null) {
            return;
        }
        // Resetting to 0 lets onProgressChanged rewrite the time text for the new track once its
        // progress is 1000 ms or more from zero.
        this.lastProgress = 0;
        // loadCover may return null; then no new rotator is built for this track.
        ImageView coverImage = this.audioGlobalView.loadCover(track.getCoverPath());
        this.coverView = coverImage;
        if (coverImage != null) {
            this.rotator = new KWAudioMusicRotator(coverImage);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(track.getTitle());
        }
        if (this.artistView != null) {
            String subtitle = SubtitleFormatter.getArtistAndAlbum(track.getArtist(), track.getAlbum());
            this.artistView.setText(subtitle);
        }
        if (this.playPauseView != null) {
            // Selected means playing: true when the player is playing, really playing or
            // preparing, and the rotator is started only in that case.
            this.playPauseView.setSelected(PlayerManager.get().isPlaying() || PlayerManager.get().isRealPlaying() || PlayerManager.get().isPreparing());
            if (this.playPauseView.isSelected()) {
                KWAudioMusicRotator kWAudioMusicRotator = this.rotator;
                if (kWAudioMusicRotator != null) {
                    kWAudioMusicRotator.start();
                }
            }
        }
        if (this.preView != null) {
            // preView is marked selected at the first list position and nextView at the last, so
            // with a single track in the list both are selected.
            this.preView.setSelected(PlayerManager.get().getPlayPosition() == 0);
        }
        if (this.nextView != null) {
            this.nextView.setSelected(PlayerManager.get().getPlayPosition() == PlayerManager.get().getMusicList().size() - 1);
        }
        long audioPosition = PlayerManager.get().getAudioPosition();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // Durations and positions are in milliseconds and cast from long to int, so a
            // three-minute track gives a max of 180000; secondary progress starts at 0 until
            // onSeekCompleted reports.
            seekBar.setMax((int) track.getDuration());
            this.seekBar.setProgress((int) audioPosition);
            this.seekBar.setSecondaryProgress(0);
        }
        KwAudioAppMusicCircleProgressBar kwAudioAppMusicCircleProgressBar = this.circleProgressBar;
        if (kwAudioAppMusicCircleProgressBar != null) {
            kwAudioAppMusicCircleProgressBar.setProgress((int) audioPosition, (int) track.getDuration());
        }
        if (this.currentTimeView != null) {
            this.currentTimeView.setText(formatTime(audioPosition));
        }
        if (this.totalTimeView != null) {
            this.totalTimeView.setText(formatTime(track.getDuration()));
        }
        if (this.loadingView != null) {
            // The loading view is INVISIBLE when pausing, playing or idle, and VISIBLE in any
            // other state.
            this.loadingView.setVisibility(AudioController.isPausing() || AudioController.isRealPlaying() || AudioController.isIdle() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onMusicPrepared(Track musicBean) {
    }

    @Override
    public void onPlayStarted(boolean startByKey, Track musicBean) {
        // Marks the panel as playing whatever state it showed before.
        View view = this.playPauseView;
        if (view != null) {
            view.setSelected(true);
        }
        KWAudioMusicRotator kWAudioMusicRotator = this.rotator;
        if (kWAudioMusicRotator != null) {
            // The rotator is stopped and then started again, not only started.
            kWAudioMusicRotator.stop();
            this.rotator.start();
        }
        if (this.loadingView != null) {
            // Loading stays visible unless the start came with startByKey set;
            // onBufferStateChanged or onPlayPaused later hide it.
            this.loadingView.setVisibility(startByKey ? View.INVISIBLE : View.VISIBLE);
        }
        Track playMusic = AudioController.getPlayMusic();
        if (playMusic != null) {
            SeekBar seekBar = this.seekBar;
            // Max and total time are rewritten only when the seek bar's max differs from the
            // current track's duration.
            if (seekBar != null && seekBar.getMax() != playMusic.getDuration()) {
                this.seekBar.setMax((int) playMusic.getDuration());
                if (this.totalTimeView != null) {
                    this.totalTimeView.setText(formatTime(playMusic.getDuration()));
                }
            }
            if (this.circleProgressBar != null) {
                // The circle takes its max from the callback's musicBean, while the seek bar uses
                // AudioController.getPlayMusic().
                this.circleProgressBar.setProgress((int) PlayerManager.get().getAudioPosition(), (int) musicBean.getDuration());
            }
        }
        // startCoverAnimation itself checks that the player is playing.
        startCoverAnimation();
    }

    @Override
    public void onPlayPaused() {
        View view = this.playPauseView;
        if (view != null) {
            view.setSelected(false);
        }
        KWAudioMusicRotator kWAudioMusicRotator = this.rotator;
        if (kWAudioMusicRotator != null) {
            // The rotator is paused here, unlike the stop-and-start in onPlayStarted.
            kWAudioMusicRotator.pause();
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.INVISIBLE);
        }
        stopCoverAnimation();
    }

    @Override
    public void onProgress(int millis) {
        if (this.trackingTouch) {
            return;
        }
        KwAudioAppMusicCircleProgressBar kwAudioAppMusicCircleProgressBar = this.circleProgressBar;
        if (kwAudioAppMusicCircleProgressBar != null) {
            // Only the value changes; the circle keeps the max from the last setProgress call.
            kwAudioAppMusicCircleProgressBar.setSingleProgress(millis);
        }
        SeekBar seekBar = this.seekBar;
        // Equal values are skipped; a changed value passes through onProgressChanged, which may
        // rewrite the time text as well.
        if (seekBar != null && seekBar.getProgress() != millis) {
            this.seekBar.setProgress(millis);
        }
        TextView textView = this.currentTimeView;
        if (textView != null) {
            textView.setText(formatTime(millis));
        }
        // Runs on every tick, so a cover animator that was ended starts again once the player
        // reports playing.
        startCoverAnimation();
    }

    @Override
    public void onSeekCompleted(int percent) {
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // percent is scaled to the seek bar max: with max 200000 and percent 40, secondary
            // progress is 80000; 100 or more pins it at the max.
            if (percent >= 100) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                this.seekBar.setSecondaryProgress((this.seekBar.getMax() * percent) / 100);
            }
        }
    }

    @Override
    public void onBufferStateChanged(BufferingState state) {
        if (this.loadingView != null) {
            // Only BUFFERING_START shows loading; every other state hides it.
            if (state == BufferingState.BUFFERING_START) {
                this.loadingView.setVisibility(View.VISIBLE);
            } else {
                this.loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onMusicLoaded(Track musicBean) {
        // Loading a track resets the panel to the paused look.
        onPlayPaused();
    }

    @Override
    public void onPlaybackChanged() {
        // A playback change also resets the panel to the paused look.
        onPlayPaused();
    }

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void onDurationChanged(int duration) {
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setMax(duration);
        }
        if (this.totalTimeView != null) {
            this.totalTimeView.setText(formatTime(duration));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Other seek bars and changes under 1000 ms from lastProgress are ignored. Example: with
        // lastProgress 5000, progress 5800 is skipped, while 6200 rewrites the text and becomes
        // lastProgress.
        if (seekBar != this.seekBar || Math.abs(progress - this.lastProgress) < 1000) {
            return;
        }
        TextView textView = this.currentTimeView;
        if (textView != null) {
            textView.setText(formatTime(progress));
        }
        this.lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            this.trackingTouch = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            this.trackingTouch = false;
            // When the player is neither playing, really playing nor paused, the drag is discarded
            // and the thumb goes back to 0 with no seek.
            if (!PlayerManager.get().isPlaying() && !PlayerManager.get().isRealPlaying() && !PlayerManager.get().isPausing()) {
                seekBar.setProgress(0);
                return;
            }
            // Seeks to the released position; a paused player is then toggled, so releasing the
            // thumb also resumes playback.
            PlayerManager.get().seekTo(seekBar.getProgress());
            if (PlayerManager.get().isPausing()) {
                PlayerManager.get().togglePlayPause();
            }
        }
    }

    private String formatTime(long millis) {
        // Every time label in the panel goes through this mm:ss form.
        return SubtitleFormatter.formatTime("mm:ss", millis);
    }

    /**
     * Does nothing unless AudioController reports playing; otherwise it starts the ObjectAnimator
     * tagged on the cover, if there is one and it is not already running.
     */
    private void startCoverAnimation() {
        if (!AudioController.isPlaying() && !AudioController.isRealPlaying()) {
            return;
        }
        View view = this.coverView;
        if (view != null && view.getTag(R.id.kw_audio_cover_anim) != null && (this.coverView.getTag(R.id.kw_audio_cover_anim) instanceof ObjectAnimator)) {
            ObjectAnimator objectAnimator = (ObjectAnimator) this.coverView.getTag(R.id.kw_audio_cover_anim);
            if (objectAnimator != null && !objectAnimator.isRunning()) {
                objectAnimator.start();
            }
        }
    }

    public boolean getMusicH5Page() {
        return this.musicH5Page;
    }

    public void setMusicH5Page(boolean musicH5Page) {
        this.musicH5Page = musicH5Page;
    }

    /**
     * Ends the same tagged animator if it is running; unlike startCoverAnimation it does not check
     * player state.
     */
    private void stopCoverAnimation() {
        View view = this.coverView;
        if (view != null && view.getTag(R.id.kw_audio_cover_anim) != null && (this.coverView.getTag(R.id.kw_audio_cover_anim) instanceof ObjectAnimator)) {
            ObjectAnimator objectAnimator = (ObjectAnimator) this.coverView.getTag(R.id.kw_audio_cover_anim);
            if (objectAnimator != null && objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        }
    }
}
