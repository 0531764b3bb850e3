package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.album2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The smart-recognize bar: how far the album has been read and how many items were found, with a
 * button that pauses and resumes the reading (the callback hears the new paused state).
 */
public class AlbumBabyRecognizeView extends LinearLayout {
    private final TextView progressText;
    private final TextView pauseButton;
    private Function1<Boolean, Unit> callback;
    private boolean paused;
    private int recognizeCount;

    public AlbumBabyRecognizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.album_layout_baby_recognize, this);
        progressText = findViewById(R.id.tv_recognize_progress);
        pauseButton = findViewById(R.id.tv_recognize_pause);
        pauseButton.setOnClickListener(v -> {
            setPaused(!paused);
            if (callback != null) {
                callback.invoke(paused);
            }
        });
    }

    public void setCallback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    /** The reading reached position of count rows with mediaSize items found; at the end it stops. */
    public void updateProgress(int position, int count, int mediaSize, boolean end) {
        recognizeCount = mediaSize;
        progressText.setText(getContext().getString(R.string.album_recognize_progress, position + 1, count, mediaSize));
        if (end) {
            setPaused(true);
        }
    }

    public void setRecognizeCount(int count) {
        recognizeCount = count;
        progressText.setText(getContext().getString(R.string.album_recognize_count, count));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        pauseButton.setText(paused ? R.string.album_recognize_resume : R.string.album_recognize_pause);
    }

    public boolean isPaused() {
        return paused;
    }
}
