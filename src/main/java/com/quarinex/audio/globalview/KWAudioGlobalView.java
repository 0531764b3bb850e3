/*
 * Floating mini-player view that mirrors playback state and can collapse sideways into a small
 * tab. While attached to a window it listens to playback through AudioController and to touches
 * through TouchEventDispatcher; both are removed on detach, together with the controller. Playback
 * callbacks swap the play button and progress ring for a loading bar, keep the ring's max and
 * progress current, hide the close button while playback runs or prepares, and refresh the tab's
 * state icon. A vertical swipe past the threshold slides the view left into its tab, and tapping
 * the tab slides it back.
 */
package com.quarinex.audio.globalview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.quarinex.audio.AudioController;
import com.quarinex.audio.R;
import com.quarinex.audio.service.PlaybackListener;
import com.quarinex.audio.service.PlayerManager;
import com.quarinex.component.function.kwim.TouchEventDispatcher;
import com.quarinex.component.function.kwim.TouchListener;

import app.audio.model.Track;
import app.player.BufferingState;

public class KWAudioGlobalView extends RelativeLayout
    implements AudioGlobalView, PlaybackListener, TouchListener {

  public View mainLayout, spreadLayout;
  public View shrinkLayout;

  public ImageView closeButton;
  public ImageView coverImage, shrinkCover, shrinkState;
  public ImageView playPauseButton;
  public TextView titleText, subtitleText;
  public DonutProgress progressRing;
  public ProgressBar loadingBar;
  public View continuePlayHint;

  /**
   * Minimum vertical travel, in pixels, between touch down and up for handleTouch to count a
   * swipe.
   */
  private final int swipeThreshold = 50;
  private ObjectAnimator slideAnimator;

  private float touchY;
  private float touchDownY;
  /**
   * Static, so the collapsed state is shared by every instance and outlives a recreated view;
   * animateSlide sets it before the slide finishes.
   */
  public static boolean isShrunk;
  /**
   * Static flag set by the close button's click listener before playback is stopped.
   */
  public static boolean closedByUser;
  /**
   * The cover's left margin as inflated from the layout, captured once so updateCoverMargin can
   * restore it after zeroing it.
   */
  private int coverLeftMargin;

  public KWAudioGlobalView(Context context) {
    this(context, null);
  }

  public KWAudioGlobalView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KWAudioGlobalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Inflates the layout from getLayoutId into this view, so a subclass can swap layouts, but every
   * id looked up here must exist in that layout.
   */
  protected void init(Context context) {
    LayoutInflater.from(context).inflate(getLayoutId(), this);
    continuePlayHint = findViewById(R.id.img_continue_play_hint);
    mainLayout = findViewById(R.id.global_main_layout);
    spreadLayout = findViewById(R.id.spread_layout);

    closeButton = findViewById(R.id.img_close);
    coverImage = findViewById(R.id.img_cover);
    playPauseButton = findViewById(R.id.img_play_pause);
    titleText = findViewById(R.id.tv_title);
    subtitleText = findViewById(R.id.tv_subtitle);
    progressRing = findViewById(R.id.donut_progress);
    loadingBar = findViewById(R.id.progressbar_loading);

    shrinkLayout = findViewById(R.id.shrink_layout);
    shrinkCover = findViewById(R.id.img_cover_shrink);
    shrinkState = findViewById(R.id.img_play_state);
    shrinkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        expand();
      }
    });
    // Read right after inflation, so it holds the layout's own margin before updateCoverMargin
    // changes it.
    coverLeftMargin = ((MarginLayoutParams) coverImage.getLayoutParams()).leftMargin;
  }

  protected int getLayoutId() {
    return R.layout.kw_audio_global_view;
  }

  @Override
  public ImageView loadCover(String imgUrl) {
    return coverImage;
  }

  @Override
  public TextView getTitleView() {
    return titleText;
  }

  @Override
  public TextView getArtistView() {
    return subtitleText;
  }

  @Override
  public View getPlayPauseView() {
    return playPauseButton;
  }

  @Override
  public View getCloseView() {
    return closeButton;
  }

  /**
   * The close listener is bound here rather than in init, so tapping close does nothing until a
   * controller has been set.
   */
  @Override
  public void setController(AudioGlobalController controller) {
    callback = controller;
    bindCloseListener();
  }

  /**
   * Snaps to the current isShrunk state without animation, and does nothing while the view is not
   * VISIBLE.
   */
  public void updateLayout() {
    if (!isShrunk) {
      if (getVisibility() == View.VISIBLE) {
        setTranslationX(0);
        shrinkLayout.setVisibility(INVISIBLE);
        spreadLayout.setVisibility(VISIBLE);
      }
    } else {
      if (getVisibility() == View.VISIBLE) {
        // The collapsed offset is the view width minus the tab width minus mainLayout's right
        // margin: a 1080 px view with a 150 px tab and a 30 px margin moves to translationX -900.
        setTranslationX(-(getWidth() - shrinkLayout.getWidth() - ((MarginLayoutParams) mainLayout.getLayoutParams()).rightMargin));
        shrinkLayout.setVisibility(VISIBLE);
        spreadLayout.setVisibility(INVISIBLE);

        updateStateIcon();
      }
    }
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  /**
   * Listeners are added on attach and removed on detach, so a detached view stops receiving
   * playback and touch events.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    AudioController.addListener(this);
    registerKwim(true);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    AudioController.removeListener(this);
    registerKwim(false);
    // Dropping the controller here means setController must be called again after the view is
    // re-attached.
    callback = null;
  }

  /**
   * Becoming visible re-syncs the view from the current track and tells the controller.
   * onMusicChanged returns early when there is no track.
   */
  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      Track track = AudioController.getPlayMusic();
      onMusicChanged(track);
      if (callback != null) {
        callback.onMusicChanged(track);
      }
    }
  }

  public void shrink() {
    // Only slides out from the expanded state, so swipes while collapsed are ignored.
    if (getVisibility() == VISIBLE && spreadLayout.getVisibility() == VISIBLE) {
      animateSlide(true);
    }
  }

  public void expand() {
    if (getVisibility() == VISIBLE && spreadLayout.getVisibility() != VISIBLE) {
      animateSlide(false);
    }
  }

  /**
   * A running slide is not interrupted: calls during its 200 ms are dropped, including their
   * isShrunk update.
   */
  protected void animateSlide(final boolean toShrink) {
    if (slideAnimator != null && slideAnimator.isStarted()) {
      return;
    }

    // isShrunk flips at once, so updateLayout during the slide already uses the target state.
    isShrunk = toShrink;
    // Same offset as updateLayout; translationX runs from 0 to -offset when collapsing and from
    // -offset to 0 when expanding.
    float transMaxLengh = getWidth() - shrinkLayout.getWidth() - ((MarginLayoutParams) mainLayout.getLayoutParams()).rightMargin;
    slideAnimator = ObjectAnimator.ofFloat(this, "translationX",
        toShrink ? 0 : -transMaxLengh, toShrink? -transMaxLengh : 0);
    slideAnimator.setInterpolator(new AccelerateInterpolator());
    slideAnimator.setDuration(200);
    slideAnimator.start();
    slideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The layouts swap only when the slide ends, so the expanded content stays visible while
        // it moves.
        if (toShrink) {
          shrinkLayout.setVisibility(VISIBLE);
          spreadLayout.setVisibility(INVISIBLE);
          updateStateIcon();
        } else {
          shrinkLayout.setVisibility(INVISIBLE);
          spreadLayout.setVisibility(VISIBLE);
        }
      }
    });
  }

  @Override public void handleTouch(MotionEvent event) {
    // Only DOWN and UP are handled, and any other action leaves the stored positions as they are.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        touchDownY = event.getY();
        break;
      }

      case MotionEvent.ACTION_UP: {
        touchY = event.getY();
        // a swipe in either direction past the threshold shrinks the view
        if (touchY - touchDownY > 0 && Math.abs(touchY - touchDownY) > swipeThreshold) {
          shrink();
        } else if (touchY - touchDownY < 0 && Math.abs(touchY - touchDownY) > swipeThreshold) {
          shrink();
        }

        // Both positions are reset so the next gesture is measured from a fresh DOWN.
        touchDownY = 0;
        touchY = 0;
        break;
      }
    }
  }

  @Override
  public void onMusicChanged(Track music) {
    // Without a track the view keeps whatever state it already shows.
    if (music == null) {
      return;
    }
    // The loading bar shows in any state that is not paused, really playing or idle, for example
    // while preparing.
    setLoadingViewVisibility(!AudioController.isPausing()
        && !AudioController.isRealPlaying()
        && !AudioController.isIdle());

    if (progressRing != null) {
      // Both the duration and the position are narrowed from long to int for the ring.
      progressRing.setMax((int) music.getDuration());
      progressRing.setProgress((int) PlayerManager.get().getAudioPosition());
    }

    if (closeButton != null) {
      // Close is offered only when playback is neither running nor preparing, and
      // updateCoverMargin then sets the cover margin to match.
      closeButton.setVisibility(
          (AudioController.isPlaying() || AudioController.isRealPlaying() || AudioController.isPreparing()) ? GONE : VISIBLE);
      updateCoverMargin();
    }
  }

  @Override
  public void onMusicPrepared(Track music) {
  }

  @Override
  public void onPlayStarted(boolean firstStart, Track music) {
    closeButton.setVisibility(GONE);
    // On a first start the loading bar is hidden at once; on a later start it stays shown until
    // onProgress or a buffer event hides it.
    setLoadingViewVisibility(!firstStart);
    Track track = AudioController.getPlayMusic();
    if (track != null) {
      // The max is reset only when it differs from the track duration, which is compared before
      // narrowing to int.
      if (progressRing != null && progressRing.getMax() != track.getDuration()) {
        progressRing.setMax((int) track.getDuration());
      }
    }

    updateStateIcon();
    updateCoverMargin();
  }

  protected void updateStateIcon() {
    // Shows the static drawable when neither playing flag is set, otherwise the animated GIF,
    // which Glide decodes with the default format.
    if (!AudioController.isPlaying() && !AudioController.isRealPlaying()) {
      Glide.with(getContext()).load(R.drawable.kw_audio_global_view_shrink_state).into(shrinkState);
    } else {
      Glide.with(getContext()).asGif()
          .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT))
          .load(R.drawable.kw_audio_global_view_playing).into(shrinkState);
    }
  }

  @Override
  public void onPlayStopped() {
    // onMusicLoaded, onPlayPaused and onPlaybackChanged also call this, so all of them show close,
    // hide loading, and refresh the icon and the cover margin.
    closeButton.setVisibility(VISIBLE);
    setLoadingViewVisibility(false);
    updateStateIcon();
    updateCoverMargin();
  }

  @Override
  public void onProgress(int progress) {
    if (progressRing != null) {
      int max = progressRing.getMax();
      // Progress is capped at the ring's max: with max 180000, a value of 185000 is shown as
      // 180000.
      int realProgress = Math.min(progress, max);
      // The loading bar is hidden only once progress moves off a non-zero value, so the first tick
      // after a reset to 0 leaves it as it is.
      if (progressRing.getProgress() > 0 && progressRing.getProgress() != realProgress) {
        setLoadingViewVisibility(false);
      }
      progressRing.setProgress(realProgress);
    }
  }

  @Override
  public void onBufferStateChanged(BufferingState bufferingState) {
    // Any state other than BUFFERING_START hides the loading bar.
    setLoadingViewVisibility(bufferingState == BufferingState.BUFFERING_START);
  }

  @Override
  public void onSeekCompleted(int progress) {

  }

  @Override
  public void onMusicLoaded(Track music) {
    onPlayStopped();
    if (progressRing != null) {
      // The reset comes after onPlayStopped so the new track's ring starts empty.
      progressRing.setProgress(0);
    }
  }

  @Override
  public void onPlayPaused() {
    onPlayStopped();
  }

  @Override
  public void onPlaybackChanged() {
    onPlayStopped();
  }

  @Override
  public void onDurationChanged(int duration) {
    if (progressRing != null) {
      progressRing.setMax(duration);
    }
  }

  private void updateCoverMargin() {
    // A visible close button takes the cover's left space, giving margin 0; a hidden one restores
    // the inflated margin.
    int margin = (closeButton.getVisibility() == View.VISIBLE)? 0 : coverLeftMargin;
    MarginLayoutParams params = (MarginLayoutParams) coverImage.getLayoutParams();
    params.leftMargin = margin;
    coverImage.setLayoutParams(params);
  }

  protected void bindCloseListener() {
    closeButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Marks the stop as started by the user before sending the stop command to PlayService.
        closedByUser = true;
        AudioController.stop();
      }
    });
  }

  /**
   * This view has no time labels, seek bar, circle bar, previous or next buttons, or separate
   * loading view, so these accessors return null and callers must check for it.
   */
  @Override public TextView getTotalTimeView() {
    return null;
  }

  @Override public TextView getCurrentTimeView() {
    return null;
  }

  @Override public SeekBar getProgressBar() {
    return null;
  }

  @Override public KwAudioAppMusicCircleProgressBar getCircleProgressBar() {
    return null;
  }

  @Override public View getPreView() {
    return null;
  }

  @Override public View getNextView() {
    return null;
  }

  @Override public View getLoadingView() {
    return null;
  }

  @Override public View getAudioRootView() {
    return this;
  }

  protected void registerKwim(boolean register) {
    if (register) {
      TouchEventDispatcher.addListener(this);
    } else {
      TouchEventDispatcher.removeListener(this);
    }
  }

  /**
   * The loading bar and the play controls are shown one set at a time, and INVISIBLE rather than
   * GONE keeps their layout space.
   */
  private void setLoadingViewVisibility(boolean show) {
    if (show) {
      playPauseButton.setVisibility(INVISIBLE);
      progressRing.setVisibility(INVISIBLE);
      loadingBar.setVisibility(VISIBLE);
    } else {
      playPauseButton.setVisibility(VISIBLE);
      progressRing.setVisibility(VISIBLE);
      loadingBar.setVisibility(INVISIBLE);
    }
  }


  /**
   * Set by setController and cleared on detach, so it may be null, which setVisibility checks
   * before using it.
   */
  AudioGlobalController callback;

}
