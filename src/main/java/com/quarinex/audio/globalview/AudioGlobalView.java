/*
 * Contract a floating playback panel fulfils so AudioGlobalController can fetch its widgets, load
 * a track cover and hand the panel its controller; getters may return null, because the controller
 * checks each one.
 */
package com.quarinex.audio.globalview;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public interface AudioGlobalView {
    ImageView loadCover(String coverPath);

    void setController(AudioGlobalController audioGlobalController);

    TextView getArtistView();

    View getAudioRootView();

    View getCloseView();

    TextView getCurrentTimeView();

    View getLoadingView();

    View getNextView();

    View getPlayPauseView();

    View getPreView();

    SeekBar getProgressBar();

    KwAudioAppMusicCircleProgressBar getCircleProgressBar();

    TextView getTitleView();

    TextView getTotalTimeView();
}
