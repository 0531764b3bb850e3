/*
 * A video view group that shows a cover image, plays a URL through TXVodPlayer into a
 * TXCloudVideoView, and overlays a time bar, a thin full-width progress bar, a voice/share/exit
 * side panel and a tiny-window voice/close panel. Playback is tracked by the integer playStatus,
 * which is 0 before any start and otherwise one of the VideoStatus codes. Public calls such as
 * setCoverAndVideoUrl, setSeek, checkNetwork and pauseVideo move it through private start, resume,
 * pause and stop helpers, while the player's event callback moves it from loading to playing or
 * ended. The player is created lazily on the first start, and each state change also toggles
 * overlay visibility and notifies the registered listeners. Controls shown on pause or tap are
 * hidden again by a delayed handler message, and the mute flag in VideoPlayConfig and the
 * non-Wi-Fi consent flag are shared by every instance.
 */
package com.quarinex.kwmodelvideoandimage.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import cache2.ConfigManager
import com.bumptech.glide.Glide
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.invisible
import com.quarinex.component.base.exts.visible
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.file.FileUtils
import com.quarinex.component.util.ConfigKeys
import com.quarinex.component.util.NetworkUtils
import com.quarinex.kwmodelvideoandimage.R
import com.quarinex.kwmodelvideoandimage.util.VideoPlayConfig
import app.component.core.AppContainer
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Measures and places its own children: onMeasure sizes each visible child from its layout params,
 * and onLayout positions children that carry this class's MarginLayoutParams by gravity and
 * margins, while the render view is always placed at the top-left corner.
 */
class B2CVideoBank @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        /**
         * Process-wide consent to play over a non-Wi-Fi connection, shared by every instance; the
         * OK button of the dialog in checkNetwork sets it to true and the cancel button sets it
         * back to false.
         */
        private var allowPlayNonWifi: Boolean = false
        /**
         * Message what-code for the delayed hide of the controls; sendMessageDelay schedules it,
         * and removeMessageDelay and the video tap cancel it.
         */
        private val mHideFlags = 300
    }

    /**
     * Codes stored in playStatus; 0, the initial value, means nothing has started, and several
     * checks treat 0 and END alike as a state that may start fresh.
     */
    private object VideoStatus {
        val LOADING = 500
        val PLAYING = 501
        val PAUSE = 502
        val END = 503
    }

    private var mVideoUri: String? = null//mp4 url
    /**
     * Set by setCoverAndVideoUrl, or taken from the player's progress event while still null.
     */
    private var mCoverUrl: String? = null//图片URL

    private var mTXCloudVideoView: TXCloudVideoView? = null

    private var mLivePlayer: TXVodPlayer? = null

    private var mSeekBar: B2CProgressBar? = null
    private var mFullSeekBar: ProgressBar? = null
    private var mTextStart: TextView? = null
    private var mTextDuration: TextView? = null
    private var tvExitVideo: TextView? = null
    private var videoPlayBtn: ImageView? = null
    private var coverView: KwPicWithLabelView? = null
    private var coverViewPic: ImageView? = null
    private var scaleNarrowLarge: ImageView? = null
    private var ivTinyVoice: ImageView? = null
    private var ivNormalVoice: ImageView? = null
    private var ivNormalShare: ImageView? = null

    private var videoLoadingView: ProgressBar? = null

    //设置时间进度的view
    private var progressAndTimeView: View? = null

    //视频小播放的关闭和声音
    private var tinyVoiceAndCloseView: View? = null

    //声音，分享，关闭等view
    private var normalVoiceShareCloseView: View? = null

    private var videoListener: OnB2cVideoViewListener? = null

    private var tinyListener: OnTinyCloseListener? = null

    private var eventListener: OnVideoPlayEventListener? = null

    private var videoClickListener: OnCommonClickListener? = null

    /**
     * Last playback position in seconds from the progress event; reset to 0 when playback ends.
     */
    var seekProgress = 0
        private set

    /**
     * Whether the caller or user wants playback: checkedPlay sets it, while the play button's
     * pause and the exit button clear it, so playingVideo resumes only after a pause that left it
     * true, such as pauseVideo.
     */
    var playerOn = false
        private set

    /**
     * Start paths accept only 0 or END, because onStartPlayer(Int) ignores every other state.
     */
    var playStatus: Int = 0//是否加载完成开始播放。正在播放，暂停，停止,播放完成
        private set

    /**
     * Set to PAUSE when playback starts only to show the frame at a seek position; the first-frame
     * event reads it, pauses and clears it.
     */
    private var nextVideoStatue: Int = 0

    private var mVideoWindowModeChange: VideoWindowModeChange? = null

    /**
     * Set only by checkedMutePlay; the next first-frame event forces mute after the global mute
     * has been applied, then clears this flag.
     */
    private var isFromShopFirst: Boolean = false

    /**
     * Public and compared against this class's WindowMode constants; switchWindowMode updates it,
     * and tiny mode suppresses most clicks and the paused-state side panel.
     */
    var mode: Int = B2CVideo.WindowMode.MODE_NORMAL_WINDOW

    /**
     * Told of each window mode change; cleared in onDestroy.
     */
    private var mVideoWindow: VideoWindow? = null

    /**
     * Bound to the looper of the thread that builds the view; it runs the delayed hide and the
     * auto-play click posted by initPlayState.
     */
    private val handler: Handler

    /**
     * Read each time setSeekBarVisible runs, so when false the scale button stays gone; the icon
     * chosen in initProgressAndTime does not follow later changes.
     */
    private var showScaleImage: Boolean

    /**
     * Raw color int from the attribute, applied to the cover image directly, unlike coverBg in
     * setCoverAndVideoUrl, which is a color resource id.
     */
    private val coverImageBg: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.B2cVideo)
        // Read with getInt and passed on as a color; 0 leaves the background unchanged.
        val video_bg = ta.getInt(R.styleable.B2cVideo_video_bg, 0)
        showScaleImage = ta.getBoolean(R.styleable.B2cVideo_show_scale_image, true)
        coverImageBg = ta.getInt(R.styleable.B2cVideo_cover_image_bg, 0)
        ta.recycle()
        if (video_bg != 0) {
            setBackgroundColor(video_bg)
        }

        // The layouts are inflated into this group in this order, so children are added, and
        // drawn, from the video and cover first up to the tiny panel last.
        initCoverImage()
        initProgressAndTime()
        initFullProgressBar()
        initNormalVoiceAndShareAndCloseBtn()

        initTinyVoiceAndCloseBtn()

        // Three seconds after a pause or tap, hides the controls and shows the thin bar, but
        // leaves an ended player's controls as onStopView set them.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == mHideFlags && playStatus != VideoStatus.END) {
                    mFullSeekBar?.visible()
                    setSeekBarVisible(View.GONE)
                    videoPlayBtn?.gone()
                    normalVoiceShareCloseView?.gone()
                }
            }
        }

    }

    /**
     * Auto-starts after a one-second delay when allowed, not already playing, the auto-play config
     * flag is on and the device is on Wi-Fi; it sets the shared mute flag and simulates a tap on
     * the play button, so the start goes through onClick and checkNetwork and is skipped there in
     * tiny mode.
     */
    fun initPlayState(canPlay: Boolean) {
        if (canPlay && playStatus != VideoStatus.PLAYING) {
            val autoPlay = ConfigManager.getBoolean(ConfigKeys.PRODUCT_DETAIL_VIDEO_PLAY_WIFI, false)
            if (autoPlay && NetworkUtils.isWifi(this.context)) {
                VideoPlayConfig.mute = true
                handler.postDelayed({ videoPlayBtn?.performClick() }, 1000)
            }
        }
    }

    /**
     * Wires the video view, cover and play button to onClick; coverViewPic is looked up inside the
     * cover view, so the cover must contain main_iv.
     */
    private fun initCoverImage() {
        val view = View.inflate(context, R.layout.media_b2c_video, this)
        mTXCloudVideoView = view.findViewById(R.id.video_view)
        coverView = view.findViewById(R.id.video_cover_view)
        coverViewPic = coverView?.findViewById(R.id.main_iv)
        videoPlayBtn = view.findViewById(R.id.video_play_btn)
        videoLoadingView = view.findViewById(R.id.video_loading)
        if (coverImageBg != 0) {
            coverViewPic?.setBackgroundColor(coverImageBg)
        }
        videoPlayBtn?.setOnClickListener(this)
        mTXCloudVideoView?.setOnClickListener(this)
        coverView?.setOnClickListener(this)
    }

    /**
     * For each non-GONE child, MATCH_PARENT becomes an EXACTLY spec of this view's size,
     * WRAP_CONTENT an AT_MOST spec and a positive size an EXACTLY spec of that size; the margin
     * sum is then subtracted from the packed spec, which lowers only the size bits while it is
     * below the size, e.g. EXACTLY 600 with margins 12 and 12 measures at 576.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        val count = childCount
        if (count > 0) {
            var start = 0
            do {
                val child = getChildAt(start)
                if (child.visibility != View.GONE) {
                    var leftAndRight = 0
                    var topAndBottom = 0
                    val lp = child.layoutParams
                    if (lp is MarginLayoutParams) {
                        leftAndRight = lp.leftMargin + lp.rightMargin
                        topAndBottom = lp.topMargin + lp.bottomMargin
                    }

                    var widMeasureSpec = 0
                    if (lp.width > 0) {
                        widMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                    }
                    if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        widMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY)
                    } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        widMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.AT_MOST)
                    }

                    var heiMeasureSpec = 0
                    if (lp.height > 0) {
                        heiMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        heiMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY)
                    } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        heiMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.AT_MOST)
                    }

                    child.measure(widMeasureSpec - leftAndRight, heiMeasureSpec - topAndBottom)
                }
                start++
            } while (start < count)
        }

        // Sets this view's own measured size from the incoming specs, after the children were
        // measured above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Horizontal and vertical gravity are masked separately; Gravity.END masks to RIGHT because
     * its relative flag lies outside HORIZONTAL_GRAVITY_MASK, and START masks to LEFT. E.g. a
     * 40px-high child with BOTTOM gravity in a 600px-high view gets top 560. Children without this
     * class's MarginLayoutParams stay at 0,0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount

        if (count > 0) {
            var start = 0
            do {
                val child = getChildAt(start)
                if (child.visibility != View.GONE) {
                    var childLeft = 0
                    var childTop = 0
                    val lp = child.layoutParams

                    if (lp is MarginLayoutParams) {
                        val gravity = lp.gravity
                        val absoluteGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
                        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK

                        when (absoluteGravity) {
                            Gravity.LEFT -> childLeft = lp.leftMargin
                            Gravity.RIGHT -> childLeft = measuredWidth - child.measuredWidth - lp.rightMargin
                            else -> childLeft = lp.leftMargin
                        }

                        when (verticalGravity) {
                            Gravity.TOP -> childTop = lp.topMargin
                            Gravity.BOTTOM -> childTop = measuredHeight - child.measuredHeight - lp.bottomMargin
                            else -> childTop = lp.topMargin
                        }
                    }

                    // The render view ignores margins and gravity and is always laid out from 0,0.
                    if (child is TXCloudVideoView) {
                        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                    } else {
                        child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                    }
                }
                start++
            } while (start < count)
        }
    }

    /**
     * Called lazily from onStartPlayer(Int) on the first start; the listener below is what moves
     * playStatus out of LOADING and into END.
     */
    private fun initPlayerView() {
        mLivePlayer = TXVodPlayer(context)
        mLivePlayer?.setPlayerView(mTXCloudVideoView)//设置腾讯播放器的view
        mLivePlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)//设置画面渲染方式
        mLivePlayer?.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)//设置画面显示方向
        val vodConfig = TXVodPlayConfig()
        // Caches at most two videos under a video/ folder in the app's external files path.
        vodConfig.setCacheFolderPath(FileUtils.getExternalFilesDirPath(context) + "video/")
        vodConfig.setMaxCacheItems(2)//播放缓存
        mLivePlayer?.setConfig(vodConfig)
        mLivePlayer?.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, param: Bundle) {
                when (event) {
                    // Progress and duration are treated as seconds and shown as minutes and
                    // seconds, e.g. 125 becomes 2 and 5; the max of each bar is updated on every
                    // tick.
                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                        val progress = param.getInt("EVT_PLAY_PROGRESS")
                        val duration = param.getInt("EVT_PLAY_DURATION")
                        val playableDuration = param.getInt("EVT_PLAYABLE_DURATION")
                        if (mCoverUrl == null) {
                            mCoverUrl = param.getString("EVT_PLAY_COVER_URL")
                        }
                        seekProgress = progress
                        mSeekBar?.setProgress(progress)
                        mSeekBar?.setSecondaryProgress(playableDuration)
                        mFullSeekBar?.progress = progress
                        mTextStart?.text = String.format(context.getString(R.string.video_time), progress / 60, progress % 60)
                        mTextDuration?.text = String.format(context.getString(R.string.video_time), duration / 60, duration % 60)
                        mSeekBar?.setMax(duration)
                        mFullSeekBar?.max = duration
                    }
                    // Returns from the tiny window first, so the window host is told of the mode
                    // change before onStopPlayer resets the view.
                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        seekProgress = 0
                        playerOn = false
                        if (mode == WindowMode.MODE_TINY_WINDOW) {
                            switchWindowMode(WindowMode.MODE_NORMAL_WINDOW)
                        }
                        onStopPlayer()
                    }
                    TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {//视频播放开始，如果有转菊花什么的这个时候该停了
                        coverView?.gone()
                        videoLoadingView?.gone()
                        // A deferred pause from onStartPlayer: playback began only to show the
                        // frame at the seek position, so it pauses here instead of entering
                        // PLAYING.
                        if (nextVideoStatue == VideoStatus.PAUSE) {
                            nextVideoStatue = 0
                            this@B2CVideoBank.onPausePlayer()
                        } else {
                            videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
                            playStatus = VideoStatus.PLAYING
                            mFullSeekBar?.visible()
                        }
                        // Applies the global mute first; the one-shot isFromShopFirst block must
                        // follow it, or the global value would undo the forced mute.
                        controlVideoSwitch()
                        if (isFromShopFirst) {
                            ivNormalVoice?.isSelected = true
                            ivTinyVoice?.isSelected = true
                            mLivePlayer?.setMute(true)
                            isFromShopFirst = false
                        }
                        eventListener?.onStartPlay()
                    }
                }

            }

            override fun onNetStatus(status: Bundle) {
            }
        })
    }

    /**
     * Gives progressAndTimeView bottom-gravity params of fixed height and hides the time controls;
     * dragging seeks the player, touching cancels the pending hide, and releasing reschedules it
     * so the controls stay up during a drag.
     */
    private fun initProgressAndTime() {
        val view = View.inflate(context, R.layout.media_b2c_video_progress_and_time, this)
        progressAndTimeView = view
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen._40))
        lp.gravity = Gravity.BOTTOM
        progressAndTimeView?.layoutParams = lp

        mSeekBar = progressAndTimeView?.findViewById(R.id.seek_bar)
        mTextStart = progressAndTimeView?.findViewById(R.id.start_time)
        mTextDuration = progressAndTimeView?.findViewById(R.id.time_duration)
        scaleNarrowLarge = progressAndTimeView?.findViewById(R.id.scale_narrow_large)
        scaleNarrowLarge?.setImageResource(if (showScaleImage) R.drawable.video_scale_large else R.drawable.media_narrow_normal)
        scaleNarrowLarge?.setOnClickListener(this)
        setSeekBarVisible(View.GONE)
        mSeekBar?.setSeekCallback {
            // Null positions from the callback are ignored.
            it?.let { mLivePlayer?.seek(it) }
        }
        mSeekBar?.setTouchCallback {
            if (it) {
                removeMessageDelay()
            } else {
                sendMessageDelay()
            }
        }
    }

    fun showShareBtn(showShareBtn: Boolean) {
        ivNormalShare?.visibility = if (showShareBtn) View.VISIBLE else View.GONE
    }

    fun setShowScaleImage(showScaleImage: Boolean) {
        this.showScaleImage = showScaleImage
    }

    fun showExitBtn(showExitBtn: Boolean) {
        tvExitVideo?.visibility = if (showExitBtn) View.VISIBLE else View.GONE
    }

    fun showScaleBtn(showScaleBtn: Boolean) {
        scaleNarrowLarge?.visibility = if (showScaleBtn) View.VISIBLE else View.GONE
    }

    /**
     * Gives the thin bar bottom gravity and starts it invisible; it is shown while playing and
     * whenever the time bar is hidden.
     */
    private fun initFullProgressBar() {
        val view = View.inflate(context, R.layout.media_b2c_video_full_progress_bar, this)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM
        view.layoutParams = lp
        mFullSeekBar = view.findViewById(R.id.full_seek_bar)
        mFullSeekBar?.invisible()
    }

    /**
     * Side panel with exit, share and voice buttons, given END gravity and top, bottom and right
     * margins; it starts gone and is shown when paused or tapped in normal mode.
     */
    private fun initNormalVoiceAndShareAndCloseBtn() {
        normalVoiceShareCloseView = View.inflate(context, R.layout.media_normal_voice_share_close, this)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen._72)
        lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen._59)
        lp.rightMargin = resources.getDimensionPixelOffset(R.dimen._12)
        lp.gravity = Gravity.END
        normalVoiceShareCloseView?.layoutParams = lp
        normalVoiceShareCloseView?.gone()

        tvExitVideo = normalVoiceShareCloseView?.findViewById(R.id.tv_exit_video)

        ivNormalShare = normalVoiceShareCloseView?.findViewById(R.id.iv_normal_share)

        ivNormalVoice = normalVoiceShareCloseView?.findViewById(R.id.iv_normal_voice)

        ivNormalVoice?.setOnClickListener(this)

        tvExitVideo?.setOnClickListener(this)
        ivNormalShare?.setOnClickListener(this)
    }

    /**
     * Voice and close buttons for the tiny window, shown by tinyWindowLayout.
     */
    private fun initTinyVoiceAndCloseBtn() {
        tinyVoiceAndCloseView = View.inflate(context, R.layout.media_tiny_voice_close_layout, this)
        tinyVoiceAndCloseView?.gone()
        ivTinyVoice = tinyVoiceAndCloseView?.findViewById(R.id.iv_tiny_voice)
        ivTinyVoice?.setOnClickListener(this)
        tinyVoiceAndCloseView?.findViewById<View>(R.id.iv_tiny_close)?.setOnClickListener(this)
    }

    /**
     * Binding the same non-empty URL again returns early, so repeated binds keep the current
     * playback; otherwise the cover is loaded and playback starts at seekSec, playing only when
     * both playOn and isFocus are true. coverBg is a color resource id resolved through
     * ContextCompat.
     */
    fun setCoverAndVideoUrl(cover: String?, url: String?, coverBg: Int, seekSec: Int, playOn: Boolean, isFocus: Boolean) {
        if (!TextUtils.isEmpty(this.mVideoUri) && TextUtils.equals(this.mVideoUri, url)) {
            return
        }
        this.mCoverUrl = cover
        this.mVideoUri = url
        if (coverBg != 0) {
            coverViewPic?.setBackgroundColor(ContextCompat.getColor(context, coverBg))
        }
        coverViewPic?.let { Glide.with(context).load(cover).into(it) }
        playerOn = playOn
        onStartPlayer(seekSec, playOn && isFocus)
    }

    /**
     * Any started state, END included, clears playerOn and goes to onStopPlayer instead of
     * binding; only a view still at 0 binds the new cover and URL.
     */
    fun setCoverAndVideoUrl(cover: String?, url: String?, coverBg: Int, seekSec: Int, playOn: Boolean, isFocus: Boolean, mode: Int) {
        if (playStatus > 0) {
            playerOn = false
            onStopPlayer()
        } else {
            setCoverAndVideoUrl(cover, url, coverBg, seekSec, playOn, isFocus)
        }
    }

    /**
     * playStatue is the state passed in, while playStatus is this view's own: a passed END resets
     * to the stopped view; if this view has not started or has ended, it starts at seekSec;
     * otherwise it seeks, and resumes only when both isFocus and playerOn hold.
     */
    fun setSeek(playStatue: Int, isFocus: Boolean, playerOn: Boolean, seekSec: Int) {
        this.playerOn = playerOn
        if (playStatue == VideoStatus.END) {
            seekProgress = 0
            onStopView()
        } else if (playStatus == 0 || playStatus == VideoStatus.END) {
            onStartPlayer(seekSec, isFocus && playerOn)
        } else {
            seekViewProgress(seekSec)
            if (isFocus && playerOn) {
                onResumeView()
                controlVideoSwitch()
            }
        }
    }

    fun setSeek(seekSec: Int) {
        seekViewProgress(seekSec)
    }

    /**
     * Seeks the player and moves both bars and the start time, e.g. 90 shows 1 and 30; the
     * duration text is left unchanged.
     */
    private fun seekViewProgress(seekSec: Int) {
        mLivePlayer?.seek(seekSec)
        mFullSeekBar?.progress = seekSec
        mSeekBar?.setProgress(seekSec)
        mTextStart?.text = String.format(context.getString(R.string.video_time), seekSec / 60, seekSec % 60)
    }

    /**
     * With playerOn false nothing plays and the listener is only told the idle or paused state;
     * with playerOn true only a paused player resumes.
     */
    fun playingVideo() {
        if (!playerOn) {
            controlProductView()
        } else if (playStatus == VideoStatus.PAUSE) {
            onResumeView()
        }
    }

    /**
     * Pauses only a started, unended player and leaves playerOn unchanged, so a later playingVideo
     * resumes it.
     */
    fun pauseVideo() {
        if (playStatus != 0 && playStatus != VideoStatus.END) {
            onPausePlayer()
        }
    }

    /**
     * No-op without a listener; LOADING and PLAYING report nothing.
     */
    private fun controlProductView() {
        if (videoListener == null) {
            return
        }
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            videoListener?.onStopPlay()
        } else if (playStatus == VideoStatus.PAUSE) {
            videoListener?.onPausePlay()
        }
    }

    /**
     * A negative seekSec does nothing. Position 0 without play only shows the cover; any other
     * case starts loading and hides the cover, and when play is not wanted the first frame pauses,
     * e.g. seekSec 30 with playerOn false shows the frame at 30 paused.
     */
    private fun onStartPlayer(seekSec: Int, playerOn: Boolean) {
        if (seekSec < 0) {
            return
        }

        if (seekSec == 0 && !playerOn) {
            coverView?.visible()
        } else {
            onStartPlayer(seekSec)
            coverView?.gone()
            if (!playerOn) {
                nextVideoStatue = VideoStatus.PAUSE
            }
        }
    }

    /**
     * Starts only from 0 or END, so calls while loading, playing or paused do nothing; the seek
     * follows startVodPlay directly, and the play button gets the pause icon ahead of the first
     * frame.
     */
    private fun onStartPlayer(seekSec: Int) {
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            if (mLivePlayer == null) {
                initPlayerView()
            }
            mLivePlayer?.startVodPlay(mVideoUri)
            if (seekSec != 0) {
                mLivePlayer?.seek(seekSec)
            }
            videoLoadingView?.visible()
            playStatus = VideoStatus.LOADING
            setSeekBarVisible(View.GONE)
            mFullSeekBar?.gone()
            videoPlayBtn?.gone()
            videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
            videoListener?.onStart()
        }
    }

    /**
     * Skips a player that is already playing, so listeners get no duplicate onResumePlay.
     */
    private fun onResumePlayer() {
        if (playStatus != VideoStatus.PLAYING) {
            onResumeView()
        }
    }

    /**
     * Resumes without checking state; callers such as setSeek and onResumePlayer decide when it
     * applies.
     */
    private fun onResumeView() {
        mLivePlayer?.resume()
        playStatus = VideoStatus.PLAYING
        mFullSeekBar?.visible()
        normalVoiceShareCloseView?.gone()
        setSeekBarVisible(View.GONE)
        coverView?.gone()
        videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
        videoPlayBtn?.gone()
        videoListener?.onResumePlay()
    }

    /**
     * Skips a player that is already paused, so each pause gives one onPausePlay.
     */
    private fun onPausePlayer() {
        if (playStatus != VideoStatus.PAUSE) {
            onPauseView()
        }
    }

    /**
     * Shows the time bar and the play icon, shows the side panel only in normal mode, and
     * schedules the hide three seconds later.
     */
    private fun onPauseView() {
        mLivePlayer?.pause()
        setSeekBarVisible(View.VISIBLE)
        playStatus = VideoStatus.PAUSE
        videoPlayBtn?.setImageResource(R.drawable.special_video_start_btn)
        videoPlayBtn?.visible()
        if (mode == WindowMode.MODE_NORMAL_WINDOW) {
            normalVoiceShareCloseView?.visible()
        }
        sendMessageDelay()
        videoListener?.onPausePlay()

    }

    val isPaused: Boolean
        get() = playStatus == VideoStatus.PAUSE


    /**
     * Public stop that keeps playerOn; userStopPlay and the exit button clear it first.
     */
    fun onStopPlayer() {
        if (playStatus != VideoStatus.END) {
            onStopView()
        }
    }

    /**
     * Returns the view to the cover with a start icon and zeroed bars, hides both panels and the
     * tiny controls, and marks END so later starts are accepted.
     */
    private fun onStopView() {
        mLivePlayer?.stopPlay(true)
        playStatus = VideoStatus.END
        mSeekBar?.setProgress(0)
        mFullSeekBar?.progress = 0
        videoPlayBtn?.setImageResource(R.drawable.special_video_start_btn)
        tinyVoiceAndCloseView?.gone()
        setSeekBarVisible(View.GONE)
        mFullSeekBar?.gone()
        videoPlayBtn?.visible()
        normalVoiceShareCloseView?.gone()
        coverView?.visible()
        videoListener?.onStopPlay()
    }

    /**
     * Voice and tiny-close clicks are handled in any mode; tiny mode returns before the rest, so
     * taps on the video, play, exit, share and scale are ignored there.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_normal_voice, R.id.iv_tiny_voice -> {
                // Both voice buttons and the shared mute flag change together, so the setting
                // carries across window modes and to other instances.
                if (v.isSelected) {
                    ivNormalVoice?.isSelected = false
                    ivTinyVoice?.isSelected = false
                    mLivePlayer?.setMute(false)
                    VideoPlayConfig.mute = false
                } else {
                    ivNormalVoice?.isSelected = true
                    ivTinyVoice?.isSelected = true
                    mLivePlayer?.setMute(true)
                    VideoPlayConfig.mute = true
                }
            }
            // Switches to normal, pauses, then notifies, so the listener sees the normal-mode
            // paused state.
            R.id.iv_tiny_close -> {
                switchWindowMode(WindowMode.MODE_NORMAL_WINDOW)
                onPausePlayer()
                tinyListener?.onTinyClose()
            }
        }
        if (mode == WindowMode.MODE_TINY_WINDOW) return
        when (v.id) {
            // Ignored with no player, while loading or after the end. A visible thin bar means the
            // controls are hidden, so a tap shows them and schedules a hide; otherwise the tap
            // hides them at once and cancels the pending hide.
            R.id.video_view -> {
                if (mLivePlayer == null) {
                    return
                }
                if (playStatus == VideoStatus.END || playStatus == VideoStatus.LOADING) {
                    return
                }
                if (mFullSeekBar?.visibility == View.VISIBLE) {
                    mFullSeekBar?.invisible()
                    setSeekBarVisible(View.VISIBLE)
                    videoPlayBtn?.visible()
                    normalVoiceShareCloseView?.visible()
                    sendMessageDelay()
                } else {
                    handler.removeMessages(mHideFlags)
                    mFullSeekBar?.visible()
                    setSeekBarVisible(View.GONE)
                    videoPlayBtn?.gone()
                    normalVoiceShareCloseView?.gone()
                }
            }
            R.id.video_play_btn -> {
                // Idle, ended or paused goes through the network check; playing pauses and clears
                // playerOn, so playingVideo will not resume it.
                if (playStatus == 0 || playStatus == VideoStatus.END || playStatus == VideoStatus.PAUSE) {
                    checkNetwork()
                } else if (playStatus == VideoStatus.PLAYING) {
                    playerOn = false
                    onPausePlayer()
                }
            }
            R.id.tv_exit_video -> {
                playerOn = false
                onStopPlayer()
            }
            // Sends a bundle whose view key is iv_video_share together with the current URL;
            // nothing happens without a listener.
            R.id.iv_normal_share -> if (videoClickListener != null) {
                val bundle = Bundle()
                bundle.putString("view", "iv_video_share")
                bundle.putString("video_url", mVideoUri)
                videoClickListener?.onCommonClick(bundle)
            }
            // The scale button and the cover tap send the same view key.
            R.id.scale_narrow_large, R.id.video_cover_view -> if (videoClickListener != null) {
                val bundle = Bundle()
                bundle.putString("view", "scale_narrow_large")
                videoClickListener?.onCommonClick(bundle)
            }
        }
    }

    /**
     * Sets playerOn and either starts from position 0 or resumes a paused player; loading and
     * playing are left alone.
     */
    fun checkedPlay() {
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            playerOn = true
            onStartPlayer(0)
        } else if (playStatus == VideoStatus.PAUSE) {
            playerOn = true
            onResumePlayer()
        }
    }

    fun userStopPlay() {
        playerOn = false
        onStopPlayer()
    }

    /**
     * Like checkedPlay, but flags isFromShopFirst so the first frame forces mute after the global
     * setting is applied; the setMute here covers a player already running, and
     * VideoPlayConfig.mute itself is not changed.
     */
    fun checkedMutePlay() {
        isFromShopFirst = true
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            playerOn = true
            onStartPlayer(0)
        } else if (playStatus == VideoStatus.PAUSE) {
            playerOn = true
            onResumePlayer()
        }
        mLivePlayer?.setMute(true)
    }


    /**
     * No connection only shows a toast. Wi-Fi, or an earlier OK in the dialog, plays at once;
     * otherwise a non-cancelable confirm dialog asks first. The view's context must be a
     * KidBaseActivity, since the cast throws otherwise.
     */
    fun checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(context)) {//检查网络
            AppContainer.getInstance().toast.show(context, "请检查您的网络")
        } else if (NetworkUtils.isWifi(context) || allowPlayNonWifi) {//Wi-Fi或者已经允许非Wi-Fi下播放
            checkedPlay()
        } else {
            val dialog = ConfirmDialog.newInstance(context.getString(R.string.no_wifi_tip), context.getString(R.string.ok), DialogInterface.OnClickListener { dialog, which ->
                allowPlayNonWifi = true
                this@B2CVideoBank.checkedPlay()
            }, context.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which -> allowPlayNonWifi = false })
            dialog.isCancelable = false
            dialog.show2((context as KidBaseActivity).supportFragmentManager, null)

        }

    }

    /**
     * Toggles the time bar group and keeps the thin bar as its inverse: VISIBLE hides the thin
     * bar, while GONE or INVISIBLE shows it.
     */
    fun setSeekBarVisible(visible: Int) {
        progressAndTimeView?.visibility = visible
        mSeekBar?.visibility = visible
        mTextStart?.visibility = visible
        mTextDuration?.visibility = visible
        if (!showScaleImage) {
            scaleNarrowLarge?.gone()
        } else {
            scaleNarrowLarge?.visibility = visible
        }
        mFullSeekBar?.visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Removing first leaves one pending hide, so each call restarts the three-second timer.
     */
    private fun sendMessageDelay() {
        handler.removeMessages(mHideFlags)
        handler.sendEmptyMessageDelayed(mHideFlags, 3000)
    }

    private fun removeMessageDelay() {
        handler.removeMessages(mHideFlags)
    }

    fun setVideoListener(listener: OnB2cVideoViewListener?) {
        this.videoListener = listener
    }

    fun setTinyListener(tinyListener: OnTinyCloseListener?) {
        this.tinyListener = tinyListener
    }

    fun setEventListener(eventListener: OnVideoPlayEventListener?) {
        this.eventListener = eventListener
    }

    /**
     * Normal to tiny happens only while PLAYING; tiny to normal always works; any other pair does
     * nothing. The window host is told after the layout change.
     */
    fun switchWindowMode(layout: Int) {
        if (mode == WindowMode.MODE_NORMAL_WINDOW && playStatus == VideoStatus.PLAYING && layout == WindowMode.MODE_TINY_WINDOW) {
            mode = WindowMode.MODE_TINY_WINDOW
            tinyWindowLayout()
            mVideoWindow?.changeVideoWindowMode(this, WindowMode.MODE_TINY_WINDOW)
        } else if (mode == WindowMode.MODE_TINY_WINDOW && layout == WindowMode.MODE_NORMAL_WINDOW) {
            mode = WindowMode.MODE_NORMAL_WINDOW
            normalWindowLayout()
            mVideoWindow?.changeVideoWindowMode(this, WindowMode.MODE_NORMAL_WINDOW)
        }
    }

    private fun normalWindowLayout() {
        mFullSeekBar?.visible()
        tinyVoiceAndCloseView?.gone()
    }

    /**
     * Public so a host can apply the tiny layout; hides the time bar, side panel and play button
     * and shows the tiny controls.
     */
    fun tinyWindowLayout() {
        progressAndTimeView?.gone()
        normalVoiceShareCloseView?.gone()
        videoPlayBtn?.gone()
        mFullSeekBar?.visible()
        tinyVoiceAndCloseView?.visible()
    }

    /**
     * Applies the shared mute flag to both voice buttons and the player.
     */
    private fun controlVideoSwitch() {
        ivNormalVoice?.isSelected = VideoPlayConfig.mute
        ivTinyVoice?.isSelected = VideoPlayConfig.mute
        mLivePlayer?.setMute(VideoPlayConfig.mute)
    }

    fun setVideoWindow(videoWindow: VideoWindow?) {
        this.mVideoWindow = videoWindow
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Notifies first, drops the window callbacks, stops the player and releases the render view,
     * then clears every pending message and posted runnable, including the delayed auto-play
     * click.
     */
    fun onDestroy() {
        videoListener?.onDestroyPlay()
        mVideoWindow = null
        mVideoWindowModeChange = null
        mLivePlayer?.stopPlay(true)
        mTXCloudVideoView?.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Values held in mode: 1 for the normal window and 2 for the tiny window.
     */
    interface WindowMode {
        companion object {
            val MODE_NORMAL_WINDOW = 1
            val MODE_TINY_WINDOW = 2
        }
    }

    interface VideoWindowModeChange {
        fun changeVideoWindowMode(videoView: B2CVideoBank?, layout: Int)
    }

    /**
     * Receives this view and the new mode after switchWindowMode has changed the layout.
     */
    interface VideoWindow {
        fun changeVideoWindowMode(videoView: B2CVideoBank?, layout: Int)
    }


    /**
     * onStopPlay fires on a real stop and also from playingVideo for an idle view with playerOn
     * false; onPausePlay likewise fires on a pause and for a paused view there.
     */
    interface OnB2cVideoViewListener {
        fun onStart()

        fun onPausePlay()

        fun onResumePlay()

        fun onStopPlay()

        fun onDestroyPlay()
    }

    /**
     * onStartPlay fires on each first-frame event, including one that is paused at once.
     */
    interface OnVideoPlayEventListener {
        fun onStartPlay()
    }

    /**
     * The bundle's view key is iv_video_share, with video_url added, or scale_narrow_large.
     */
    interface OnCommonClickListener {
        fun onCommonClick(bundle: Bundle?)
    }

    /**
     * Called after the tiny close button has switched to normal and paused.
     */
    interface OnTinyCloseListener {
        fun onTinyClose()
    }

    /**
     * Only children given these params are positioned by gravity and margins in onLayout.
     */
    class MarginLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {

        /**
         * START or TOP masks to LEFT and TOP in onLayout.
         */
        var gravity = Gravity.START or Gravity.TOP
    }
}
