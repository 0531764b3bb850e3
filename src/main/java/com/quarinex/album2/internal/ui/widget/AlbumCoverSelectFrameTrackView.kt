package com.quarinex.album2.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The cover picker's track over the strip of frames: a selection frame showing the video at its place is dragged
 * along it; where it stands, as a share of the track, is the video time handed to the track's callback.
 */
class AlbumCoverSelectFrameTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val frameView = AlbumCoverSelectFrameView(context)

    init {
        addView(frameView, LayoutParams(0, 0))
    }

    fun setFrameSize(width: Int, height: Int) {
        frameView.layoutParams = LayoutParams(width, height)
    }

    /** The frame shows the video at videoPath; the callback gets the time (ms) the frame is dragged to. */
    fun initTrack(videoPath: String?, callback: (Long) -> Unit) {
        frameView.bindVideoPath(videoPath, callback)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            val maxX = (width - frameView.width).coerceAtLeast(0).toFloat()
            val x = (event.x - frameView.width / 2f).coerceIn(0f, maxX)
            frameView.translationX = x
            if (maxX > 0) {
                frameView.seekVideo(x / maxX)
            }
        }
        return true
    }
}
