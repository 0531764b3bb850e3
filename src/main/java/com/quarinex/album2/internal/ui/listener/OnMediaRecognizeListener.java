package com.quarinex.album2.internal.ui.listener;

/** The smart recognition's progress over the album: items found, count, pause. */
public interface OnMediaRecognizeListener {
    void onMediaSelect(int position, int count, int mediaSize, boolean end);

    void setRecognizeCount(int count);

    void onRecognizePause(boolean recognize);

    boolean recognizePaused();
}
