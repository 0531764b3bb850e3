/*
 * Shows an activity pop-up. The static show copies its arguments into fields, puts gravity into
 * the "gravity" argument that the base class applies in onStart, and shows the dialog tagged with
 * the class name. onViewCreated then shows either the given video path or the info's picture, and
 * hands whichever it shows to bindLink as the tap target.
 */
package com.quarinex.component.viewmodel.instantpop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.FragmentManager
import com.quarinex.component.R
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.glide.GlideImageLoader

/** The activity pop-up: its picture, or its video (a file on the phone) in a loop; a tap opens its link. */
class HomeInstantDtcImagePopDialog : HomeInstantDtcBaseDialog() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            info: HomeInstantGoodInfo?,
            gravity: Int,
            scene: String?,
            adType: String?,
            touchType: String?,
            cpm: String?,
            videoPath: String? = null,
        ) {
            val dialog = HomeInstantDtcImagePopDialog()
            dialog.info = info
            dialog.scene = scene
            dialog.adType = adType
            dialog.touchType = touchType
            dialog.videoPath = videoPath
            dialog.arguments = Bundle().apply { putInt("gravity", gravity) }
            dialog.show2(fragmentManager, HomeInstantDtcImagePopDialog::class.java.name)
        }
    }

    private var info: HomeInstantGoodInfo? = null
    private var scene: String? = null
    private var adType: String? = null
    private var touchType: String? = null
    private var videoPath: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.layout_home_instant_image_pop_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val link = info?.redirecturl
        val image = view.findViewById<ImageView>(R.id.iv_image)
        // A non-null videoPath wins: the picture is hidden and the video view shown. Only without
        // a path is picUrl loaded into the picture. Either way, the link comes from redirecturl.
        val media: View = videoPath?.let { path ->
            image.hide()
            view.findViewById<VideoView>(R.id.video_view).apply {
                show()
                // Looping is set on the player once it is prepared. start() may run before
                // preparation finishes, in which case the video view begins playback when it does.
                setOnPreparedListener { it.isLooping = true }
                setVideoPath(path)
                start()
            }
        } ?: image.also { GlideImageLoader.load(view.context, info?.picUrl, it) }
        bindLink(view, media, scene, adType, touchType, link)
    }
}
