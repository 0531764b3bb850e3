/*
 * Stacks a TXCloudVideoView under a cover ImageView. The shared player manager drives the view
 * through the RmdShareVideoListener calls, which here mostly show or hide the cover. bindData
 * stores the params and loads the cover. resetModel clears the params, so getVideoUrl returns null
 * until the next bind.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.RecommendVideoParams
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager
import com.quarinex.component.recommend.util.videomanager.RmdShareVideoListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * A feed card's video: the cover picture until the shared feed player plays [getVideoUrl] in it; a tap plays it
 * when the params allow.
 */
class RecommendNormalProductVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RmdShareVideoListener {

    private val videoView = TXCloudVideoView(context)
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var params: RecommendVideoParams? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The cover is added second so it draws over the video until it is hidden.
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            // A null params, or an enableClickPlay that is false or null, ignores the tap.
            if (params?.enableClickPlay == true) KwRmdVideoSharePlayerManager.playRmdVideo(arrayOf(this))
        }
    }

    fun bindData(params: RecommendVideoParams, width: Int, height: Int) {
        this.params = params
        GlideImageLoader.loadImage(context, params.screenShot, cover, width, height, 0, params.defaultColor)
        cover.visibility = VISIBLE
    }

    fun resetModel() {
        params = null
        cover.visibility = VISIBLE
    }

    override fun getVideoUrl(): String? = params?.url

    /**
     * Auto-play is allowed unless is4g is true; a null params counts as allowed.
     */
    override fun autoPlay(): Boolean = params?.is4g != true

    override fun canPassiveRelease(): Boolean = true

    override fun exposureVideoPlayer(player: TXVodPlayer) {}

    /**
     * Always asks the manager to keep this player muted.
     */
    override fun forceMute(): Boolean? = true

    override fun getSurface(): android.view.Surface? = null

    override fun getTXCloudVideoView(): TXCloudVideoView = videoView

    override fun isVideoFullScreen(): Boolean = false

    override fun onPlayEnd() {
        cover.visibility = VISIBLE
    }

    override fun playRmdVideo() {
        cover.visibility = INVISIBLE
    }

    override fun setMuteStatus(isMute: Boolean) {}

    override fun setPlayState(isPlaying: Boolean) {
        // The cover is hidden while playing so the video frames show, and it returns when playback
        // pauses or stops.
        cover.visibility = if (isPlaying) INVISIBLE else VISIBLE
    }

    override fun setVideoRatio(player: TXVodPlayer?, videoWidth: Int, videoHeight: Int, ratio: Float) {}

    override fun stopRmdVideo() {
        cover.visibility = VISIBLE
    }
}
