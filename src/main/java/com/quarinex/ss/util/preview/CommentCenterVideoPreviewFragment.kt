/*
 * Shows one video in a preview pager page, using the photo passed through the fragment arguments.
 * The view is set up in onViewCreated, and lifecycle callbacks forward resume, pause and destroy
 * to it. When the page stops being visible to the user, playback is paused. Instances should come
 * from getInstance, which stores the photo in the arguments bundle.
 */
package com.quarinex.ss.util.preview

import android.os.Bundle
import android.view.View
import com.quarinex.album.model.Photo
import com.quarinex.appshell.R

class CommentCenterVideoPreviewFragment : BasePreviewFragment()  {
    private var videoView: KWTXCommentCloudVideoView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_video_new_preview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-Video photo falls back to an empty Video, so the rest of the method runs without a
        // cast failure.
        val video = if (photo is Video) photo as Video else Video()

        videoView = view.findViewById(R.id.video_view)
        // 加载视频
        video.mediaUri?.toString()?.let { path ->
            videoView?.initVideo(CommentVideoPlayer(), path, video.imagePath)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pauses only when a player exists and is playing, e.g. when the user swipes to another
        // page.
        if (!isVisibleToUser && videoView?.videoPlayer != null && videoView?.videoPlayer!!.isPlaying) {
            videoView?.videoPlayer?.pausePlay()
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.resumeVideo()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.destroyMedia()
    }

    companion object {

        fun getInstance(photo: Photo?): CommentCenterVideoPreviewFragment {

            val fragment = CommentCenterVideoPreviewFragment()
            val bundle = Bundle()
            // Stored under BasePreviewFragment.EXTRA_PHOTO; a null photo is stored as null.
            bundle.putParcelable(BasePreviewFragment.EXTRA_PHOTO, photo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
