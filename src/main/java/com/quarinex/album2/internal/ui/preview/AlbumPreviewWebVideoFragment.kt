/*
 * A preview page that plays one remote video from a MediaItem's url with the TXVodPlayer and
 * overlays a cover image, play/pause and mute buttons, a seek bar and a remaining-time label. The
 * player is created in onViewCreated. clickPlay then moves it through a stop/play/pause cycle held
 * in videoState, and lifecycle callbacks (onResume, onPause, onStop, onDestroy) drive the same
 * methods. Progress events from the player feed the seek bar and label. Tapping the root view
 * fades the controls in or out and reports the new visibility through the SelectionSpec callback.
 */
package com.quarinex.album2.internal.ui.preview

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cache2.ConfigManager
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.utils.AlbumTrackerUtils
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.file.FileUtils
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.NetworkUtils
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class AlbumPreviewWebVideoFragment : KidBaseFragment() {

    companion object {

        enum class VideoState {
            VIDEO_STATE_PLAY, VIDEO_STATE_PAUSE, VIDEO_STATE_STOP
        }

        /**
         * A null bottomHeight is stored as 0; onViewCreated reads both values back under the same
         * keys.
         */
        fun newInstance(item: MediaItem?, bottomHeight: Int? = 0) = AlbumPreviewWebVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("extra_media", item)
                putInt("extra_bottom_height", bottomHeight?:0)
            }
        }
    }
    private var media: MediaItem? = null
    private var ivVideoPlay: ImageView? = null
    private var ivCover: ImageView? = null
    private var videoView: TXCloudVideoView? = null
    private var mLivePlayer: TXVodPlayer? = null
    private var ivVoice: ImageView? = null
    private var seekBar: SeekBar? = null
    private var tvCurProgress: TextView? = null
    private var viewProgress: View? = null
    /**
     * Bottom margin for the progress strip; a negative value makes initProgressMargin fall back to
     * a width-based margin.
     */
    private var bottomHeight = 0

    private val selectionSpec: SelectionSpec = SelectionSpec.getInstance()
    /**
     * Last player event code seen by the listener, starting at -1.
     */
    private var playerEvent = -1
    /**
     * Starts at STOP, so the first clickPlay, or onResume on Wi-Fi, goes through playVideo.
     */
    private var videoState = VideoState.VIDEO_STATE_STOP
    /**
     * Whether the controls are currently visible; handleWidget flips it after each fade.
     */
    private var showToolBar = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.album_fragment_preview_web_video, container, false)
    }

    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        media = arguments?.getParcelable("extra_media")
        bottomHeight = arguments?.getInt("extra_bottom_height", 0) ?: 0
        view.findViewById<View>(R.id.root_view).setOnClickListener {
            handleWidget()
        }
        ivCover = view.findViewById(R.id.iv_cover)
        ivVideoPlay = view.findViewById(R.id.iv_play)
        videoView = view.findViewById(R.id.video_view)
        // A blank cover path is mapped to null, so the cover view is neither shown nor loaded and
        // keeps its layout visibility.
        media?.let {
            it.videoCoverDisplayPath?.let {path ->
                if (path.isBlank()){
                    null
                }else{
                    path
                }
            }?.let {cover ->
                ivCover?.show()
                GlideImageLoader.loadImage(view.context, cover, ivCover, 0, 0, 0, R.color.transparent, false, null)
            }
        }

        ivVideoPlay?.setOnClickListener {
            clickPlay()
            AlbumTrackerUtils.INSTANCE.reportClickEvent(selectionSpec.detailPreviewPageId ?: "", "", null)
        }
        ivVideoPlay?.isSelected = false

        ivVoice = view.findViewById(R.id.iv_voice)
        ivVoice?.setOnClickListener {
            // The icon is selected while sound is on, so tapping while selected mutes and tapping
            // while unselected unmutes.
            setVideoMute(ivVoice?.isSelected == true, false)
            AlbumTrackerUtils.INSTANCE.reportClickEvent(selectionSpec.detailPreviewPageId ?: "", "", null)
        }

        seekBar = view.findViewById(R.id.seek_bar)
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from the play-progress event also land here with
                // fromUser false; only drags by the user are sent to the player, so those updates
                // do not seek back into it.
                if (fromUser) {
                    mLivePlayer?.seek(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        tvCurProgress = view.findViewById(R.id.tv_cur_progress)
        tvCurProgress?.text = DateUtils.formatElapsedTime(0)

        viewProgress = view.findViewById(R.id.view_progress)
        initProgressMargin()

        initPlayer()
        // The bar stays inert until playVideo enables it, because there is nothing to seek before
        // playback starts.
        setSeekBarClickable(false)
    }

    /**
     * Each tap advances the state: STOP starts from the beginning, PLAY pauses, and PAUSE resumes
     * at the current position.
     */
    private fun clickPlay() {
        when (videoState) {
            VideoState.VIDEO_STATE_STOP -> {
                playVideo()
            }
            VideoState.VIDEO_STATE_PLAY -> {
                pauseVideo()
            }
            VideoState.VIDEO_STATE_PAUSE -> {
                resumeVideo()
            }
            else -> {
            }
        }
    }

    private fun initProgressMargin() {
        var maxMargin = bottomHeight
        if (maxMargin < 0) {
            // For example, a screen width of 1080 gives 1080 * 2 / 15 = 144. With the default
            // bottomHeight of 0, the margin is simply zero.
            maxMargin = (NetworkUtils.getScreenWidth() * 2f / 15).toInt()
        }
        val parent = viewProgress?.parent
        // The margin can only be set through a ConstraintSet, so nothing changes when the strip's
        // parent is another layout type.
        val pView: ConstraintLayout? = if (parent is ConstraintLayout) {
            parent
        } else {
            null
        }
        if (pView != null) {
            val ivProgress = viewProgress ?: return
            val constraintSet = ConstraintSet()
            constraintSet.clone(pView)
            constraintSet.setMargin(ivProgress.id, ConstraintSet.BOTTOM, maxMargin)
            constraintSet.applyTo(pView)
        }
    }

    private fun initPlayer() {
        // Without a context the player stays null; playVideo calls this again before starting.
        val ctx = context?:return
        mLivePlayer = TXVodPlayer(ctx)
        mLivePlayer!!.setPlayerView(videoView)
        mLivePlayer!!.setRenderMode(1)
        mLivePlayer!!.setRenderRotation(0)

        val mPlayConfig = TXVodPlayConfig()
        // Cached video goes to a "video/" folder under the external files path, and at most 2
        // items are kept.
        mPlayConfig.setCacheFolderPath(FileUtils.getExternalFilesDirPath(ctx) + "video/")
        mPlayConfig.setMaxCacheItems(2)

        // This runs after the player is assigned, so it both unmutes the player and marks the
        // voice icon selected.
        setVideoMute(false, true)

        mLivePlayer!!.setConfig(mPlayConfig)
        playerEvent = 2006

        mLivePlayer!!.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, bundle: Bundle?) {
                when (event) {
                    // play progress
                    2005 -> {
                        ivCover?.hide()
                        playerEvent = 2005
                        var progress = 0
                        progress = bundle?.getInt("EVT_PLAY_PROGRESS") ?: 0
                        var duration = 0
                        duration = bundle?.getInt("EVT_PLAY_DURATION") ?: 0
                        // The max is reset from the event's duration on every tick, so seek bar
                        // positions use the same unit as the player's progress values.
                        seekBar?.max = duration
                        seekBar?.progress = progress
                        // The label shows the time remaining, treated as seconds: a duration of 90
                        // and progress of 30 give formatElapsedTime(60), which reads "01:00".
                        tvCurProgress?.text = DateUtils.formatElapsedTime((duration - progress).toLong())
                    }
                    2003 -> {
                        playerEvent = 2003
                    }
                    // play end
                    2006 -> {
                        playerEvent = 2006
                        // Reaching the end resets everything to STOP, so the next tap restarts
                        // from 0 and goes through the network check again.
                        stopVideo()
                    }
                }
            }

            override fun onNetStatus(bundle: Bundle?) {

            }
        })
    }

    private fun playVideo() {
        // Playback starts only after the network check passes or the user confirms the dialog. If
        // the dialog is cancelled, the state stays STOP.
        judgeNetwork {
            if (mLivePlayer == null) {
                initPlayer()
            }
            val isPlaying = mLivePlayer != null && mLivePlayer!!.isPlaying
            if (!isPlaying) {
                // The player and seek bar are rewound before startVodPlay, so a new start never
                // continues from a stale position.
                mLivePlayer?.seek(0)
                seekBar?.progress = 0
                mLivePlayer?.startVodPlay(media?.url)
                setPlayState(true)
                videoState = VideoState.VIDEO_STATE_PLAY
                setSeekBarClickable(true)
            }
        }
    }

    private fun judgeNetwork(callback: (() -> Unit)?) {
        // The dialog is skipped when the saved flag is set or the device is on Wi-Fi.
        if (ConfigManager.SharedPrefs.getBoolean("extra_ignore_network_hint", false)
                || NetworkUtils.isWifi(context)) {
            callback?.invoke()
        } else {
            context?.let {
                ConfirmDialog.newInstance(it.getString(R.string.album_product_video_no_wifi_hint),
                        it.getString(R.string.album_ok),
                        DialogInterface.OnClickListener { dialog, which -> onWifiDialogConfirm(callback, dialog, which) },
                        it.getString(R.string.album_cancel), null)
                        .show2((context as KidBaseActivity).supportFragmentManager, null)
            }
        }
    }

    private fun onWifiDialogConfirm(callback: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        // Confirming once stores the flag, so later calls to judgeNetwork run their callback
        // without asking.
        ConfigManager.SharedPrefs.putBoolean("extra_ignore_network_hint", true)
        callback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Only a stopped video autoplays, and only on Wi-Fi. After onStop the state is STOP, so
        // returning to the page restarts from the beginning, while a video left in PAUSE is not
        // resumed.
        if (videoState == VideoState.VIDEO_STATE_STOP && NetworkUtils.isWifi(context)) {
            clickPlay()
        }
    }

    private fun resumeVideo() {
        if (mLivePlayer != null) {
            mLivePlayer!!.resume()
        }
        // The state and icon switch to playing even if the player is null.
        videoState = VideoState.VIDEO_STATE_PLAY
        setPlayState(true)
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    /**
     * This does nothing before the player exists, so videoState is not set to PAUSE in that case.
     */
    fun pauseVideo() {
        if (mLivePlayer == null) {
            return
        }
        videoState = VideoState.VIDEO_STATE_PAUSE
        mLivePlayer!!.pause()
        setPlayState(false)
    }

    override fun onStop() {
        super.onStop()
        stopVideo()
    }

    /**
     * This restores the pre-play look: the cover is shown, progress and time read 0, and the seek
     * bar is disabled. The player is stopped with stopPlay(true).
     */
    fun stopVideo() {
        if (mLivePlayer == null) {
            return
        }
        ivCover?.show()
        seekBar?.progress = 0
        mLivePlayer?.seek(0)
        tvCurProgress?.text = DateUtils.formatElapsedTime(0)
        videoState = VideoState.VIDEO_STATE_STOP
        mLivePlayer?.stopPlay(true)
        setPlayState(false)
        setSeekBarClickable(false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and the video view released only if a player was created.
        if (mLivePlayer != null) {
            mLivePlayer?.stopPlay(true)
            videoView?.onDestroy()
        }
    }

    // The voice icon is selected while the sound is on
    private fun setVideoMute(willMute: Boolean, musicPriority: Boolean) {
        mLivePlayer?.setMute(willMute)
        ivVoice?.let {
            it.isSelected = !willMute
            it.setImageResource(if (willMute) R.drawable.album_icon_web_video_off else R.drawable.album_icon_web_video_on)
        }
    }

    /**
     * 播放状态UI变化
     */
    private fun setPlayState(play: Boolean) {
        // While playing, the button is selected and shows the pause icon; otherwise it is
        // unselected and shows the play icon.
        if (play) {
            ivVideoPlay?.let {
                it.isSelected = true
                it.setImageResource(R.drawable.album_icon_web_video_pause)
            }
        } else {
            ivVideoPlay?.let {
                it.isSelected = false
                it.setImageResource(R.drawable.album_icon_web_video_play)
            }
        }
    }

    private fun setSeekBarClickable(clickable: Boolean) {
        seekBar?.let {
            // Clickable, enabled, selected and focusable are toggled together, so a disabled bar
            // takes no touch or focus input.
            it.isClickable = clickable
            it.isEnabled = clickable
            it.isSelected = clickable
            it.isFocusable = clickable
        }
    }

    private fun handleWidget() {
        val callback = selectionSpec.detailShowWidgetCallBack
        // When the controls are visible, they are hidden and the callback gets false; when hidden,
        // they are shown and the callback gets true.
        if (showToolBar){
            collapseToolBar()
            callback?.invoke(false)
        }else{
            expandToolBar()
            callback?.invoke(true)
        }

        showToolBar = !showToolBar
    }

    private fun expandToolBar() {
        // The progress strip returns to 0.6 alpha rather than full opacity; every fade lasts 150
        // ms.
        viewProgress?.animate()?.alpha(0.6f)?.setDuration(150)?.start()
        ivVoice?.animate()?.alpha(1f)?.setDuration(150)?.start()
        tvCurProgress?.animate()?.alpha(1f)?.setDuration(150)?.start()
        ivVideoPlay?.animate()?.alpha(1f)?.setDuration(150)?.start()
        seekBar?.animate()?.alpha(1f)?.setDuration(150)?.start()

    }

    private fun collapseToolBar() {
        // The views are only faded to alpha 0 and keep their visibility.
        viewProgress?.animate()?.alpha(0f)?.setDuration(150)?.start()
        ivVoice?.animate()?.alpha(0f)?.setDuration(150)?.start()
        tvCurProgress?.animate()?.alpha(0f)?.setDuration(150)?.start()
        ivVideoPlay?.animate()?.alpha(0f)?.setDuration(150)?.start()
        seekBar?.animate()?.alpha(0f)?.setDuration(150)?.start()
    }


}
