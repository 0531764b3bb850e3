/*
 * Shows a muted, looping promotion video in a frame, placed over a cover image that the caller
 * supplies. The init method takes a URL and gets a local file through downloadVideo, either from
 * the cache or by download. It then posts startPlay to the main thread, which clears the cover and
 * starts the player. The field currentVideoUrl is the shared state: init sets it before the
 * download and checks it again when the file arrives, and reset() clears it.
 */
package com.quarinex.ss.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.io.File

class HomePromotionVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoView = TXCloudVideoView(context)
    private var currentVideoUrl: String? = null
    /**
     * Built on first use, which includes a reset() call. It plays muted and looping and starts on
     * its own, with a 5 second timeout and 3 reconnect tries 5 seconds apart.
     */
    private val mLivePlayer: TXVodPlayer by lazy {
        TXVodPlayer(context).apply {
            setPlayerView(videoView)
            setRenderMode(1)
            setRenderRotation(0)
            val playConfig = TXVodPlayConfig()
            playConfig.timeout = 5
            playConfig.connectRetryInterval = 5
            playConfig.connectRetryCount = 3
            setConfig(playConfig)
            setLoop(true)
            setMute(true)
            setAutoPlay(true)
        }
    }

    init {
        addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun reset() {
        // Clearing the URL makes a download that is still running skip startPlay when it
        // completes.
        currentVideoUrl = null
        if (mLivePlayer.isPlaying) {
            mLivePlayer.stopPlay(true)
        }
        videoView.hide()
    }

    fun init(coverView: ImageView?, videoUrl: String) {
        videoView.show()
        // If the same URL is already playing, only the cover is cleared and nothing is downloaded
        // again.
        if (videoUrl == currentVideoUrl && mLivePlayer.isPlaying) {
            Handler(Looper.getMainLooper()).post { coverView?.setImageDrawable(ColorDrawable(Color.TRANSPARENT)) }
        } else {
            currentVideoUrl = videoUrl
            // The posted check drops a file that arrives after reset() or after a later init with
            // a different URL.
            downloadVideo(videoUrl) { filePath ->
                Handler(Looper.getMainLooper()).post { if (currentVideoUrl == videoUrl) startPlay(coverView, filePath) }
            }
        }
    }

    private fun startPlay(coverView: ImageView?, filePath: String) {
        try {
            coverView?.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
            mLivePlayer.startVodPlay(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Plays a cached copy under filesDir/video when present, otherwise downloads it there first.
    private fun downloadVideo(videoUrl: String, callback: (String) -> Unit) {
        val path = File.separator + "video"
        val postfix = videoUrl.substring(videoUrl.lastIndexOf(File.separator) + 1)
        val file = File(context.filesDir.absolutePath + path, postfix)
        if (file.exists()) {
            callback(file.absolutePath)
        } else {
            val addressService = ServiceLocator.get(AddressService::class.java)
            // A null or empty path never calls back, so the cover stays on screen.
            val downloadCallback: (String?) -> Unit = { filePath ->
                if (!filePath.isNullOrEmpty()) callback.invoke(filePath)
            }
            addressService.download(videoUrl, context.filesDir.absolutePath + path, postfix, downloadCallback)
        }
    }
}
