/*
 * A video-player view group that stacks a TXCloudVideoView, a cover image, a play button, a bottom
 * progress row, a thin full-width progress bar and two overlay control sets, then sizes and places
 * them itself. playStatus is 0 until the first start, then moves through the VideoStatus values.
 * The player is created on the first start, and its events drive the UI: the first frame hides the
 * cover, and progress events fill the bars. A Handler hides controls three seconds after they
 * appear. The non-Wi-Fi consent flag lives in the companion object, so every instance shares it.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.component.core.AppContainer
import com.bumptech.glide.Glide
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.file.FileUtils
import com.quarinex.component.util.ConfigKeys
import com.quarinex.component.util.NetworkUtils
import com.quarinex.kwmodelvideoandimage.R
import com.quarinex.kwmodelvideoandimage.model.SimpleLabelModel
import com.quarinex.kwmodelvideoandimage.util.VideoPlayConfig
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import cache2.ConfigManager

/**
 * 介绍:视频载体
 */
class B2CVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The Handler uses the looper of the thread that builds the view. It carries both the delayed
     * auto-play click and hideMessage, the message that auto-hides the controls.
     */
    private val videoHandler = Handler(Handler.Callback { handleVideoMessage(it) })
    /**
     * Folds the controls back into the thin full progress bar. It skips this after END, so an
     * ended video keeps its play button. Returning true marks the message as handled.
     */
    private fun handleVideoMessage(msg: Message): Boolean {
        when (msg.what) {
            hideMessage -> {
                if (playStatus != VideoStatus.END) {
                    mFullSeekBar?.visibility = View.VISIBLE
                    setSeekBarVisible(View.GONE)
                    videoPlayBtn?.visibility = View.GONE
                    normalVoiceShareCloseView?.visibility = View.GONE
                }
            }
        }
        return true
    }


    /**
     * Comes from the show_scale_image attribute and defaults to true. It picks the scale icon once
     * in initProgressAndTime, and it decides whether the scale button follows setSeekBarVisible.
     */
    private var showScaleImage = true
    /**
     * Holds one of the WindowMode values and changes only in switchWindowMode. While it is TINY,
     * onClick acts only on its leading when block.
     */
    var videoWindowMode = WindowMode.MODE_NORMAL_WINDOW//窗口模式
    private var videoWindowModeChange: VideoWindowModeChange? = null//窗口模式转换接口通知切换窗口
    private var videoWindow: VideoWindow? = null//版本窗口接口
    private var mTXCloudVideoView: TXCloudVideoView? = null
    private var mLivePlayer: TXVodPlayer? = null
    private var videoPlayBtn: ImageView? = null//播放按钮
    private var coverView: KwPicWithLabelView? = null//封面view
    private var coverViewPic: ImageView? = null//封面view
    private var scaleNarrowLarge: ImageView? = null//缩放按钮播放器
    private var mSeekBar: B2CProgressBar? = null//自定义进度条
    private var mFullSeekBar: ProgressBar? = null//地播放进度加载圆圈
    private var mTextStart: TextView? = null//开始播放时间
    private var mTextDuration: TextView? = null//播放总时间
    private var tvExitVideo: TextView? = null//退出视频播放
    private var ivNormalShare: ImageView? = null//分享视频播放
    private var mCoverUrl: String? = null //cover
    private var mVideoUri: String? = null //播放地址
    private var ivNormalVoice: ImageView? = null//静音按钮 正常模式 和进度条一行
    private var ivTinyVoice: ImageView? = null//静音按钮 小窗口模式
    private var videoLoadingView: ProgressBar? = null//缓冲动画
    private var normalVoiceShareCloseView: View? = null//正常模式 静音和关闭按钮布局
    private var tinyVoiceAndCloseView: View? = null//小窗口模式音量和关闭按钮布局
    private var progressAndTimeView: View? = null//进度条和播放时间布局
    /**
     * The start position passed to the last startVodPlayback. autoPlay treats a positive value as
     * earlier consent to play off Wi-Fi.
     */
    private var startTime = 0//开始时间 也用于第一次播放判断
    /**
     * Holds VideoStatus.PAUSE when the first decoded frame should pause playback at once, and 0
     * otherwise. The first-frame handler resets it.
     */
    private var seekSecond = 0//首帧显示后要切换到的状态
    private var eventListener: OnVideoPlayEventListener? = null
    /**
     * Whether the view should be playing when the host resumes; onStartPlayer resumes only when
     * this is true. The play button, exit and stop paths clear it.
     */
    var playerOn: Boolean = false
        private set
    private val showVoiceRight: Boolean
    /**
     * The last position from a PLAY_PROGRESS event. The code formats it as whole seconds and
     * resets it to 0 when playback ends.
     */
    var seekProgress: Int = 0
        private set
    private var videoClickListener: OnCommonClickListener? = null
    /**
     * 0 means the player has never been started; any other value is a VideoStatus constant.
     */
    var playStatus: Int = 0
        private set
    private val inflater: LayoutInflater

    /**
     * A raw colour int read with getInt; 0 means no cover background is applied.
     */
    @ColorInt
    private val coverImageBg: Int

    /**
     * The values playStatus takes once playback has begun. The not-started state 0 lies outside
     * this set.
     */
    private object VideoStatus {
        val LOADING = 500
        val PLAYING = 501
        val PAUSE = 502
        val END = 503
    }

    /**
     * The Bundle carries a "view" key naming the control that was clicked. Share clicks also add
     * "video_url".
     */
    interface OnCommonClickListener {
        fun onCommonClick(bundle: Bundle?)
    }

    /**
     * Attributes are read first, because the init methods below read showVoiceRight and
     * showScaleImage. The addView order sets stacking from bottom to top: video layout, progress
     * row, full bar, normal overlay, tiny overlay.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.B2cVideo)
        @ColorRes val videoBg = typedArray.getResourceId(R.styleable.B2cVideo_video_bg, 0)
        showScaleImage = typedArray.getBoolean(R.styleable.B2cVideo_show_scale_image, true)
        coverImageBg = typedArray.getInt(R.styleable.B2cVideo_cover_image_bg, 0)
        showVoiceRight = typedArray.getBoolean(R.styleable.B2cVideo_show_voice_right, false)
        typedArray.recycle()
        if (videoBg != 0)
            setBackgroundColor(ContextCompat.getColor(context, videoBg))
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        initVideoView()
        initProgressAndTime()
        initFullProgressBar()
        initNormalVoiceAndShareAndCloseBtn()
        initTinyVoiceAndCloseBtn()
        initActivityContext()
    }


    /**
     * If asked to play and not already playing, this schedules a simulated play-button click. That
     * needs either the Wi-Fi auto-play config with Wi-Fi connected, or existing non-Wi-Fi consent,
     * since the condition groups as (config && wifi) || allowPlayNonWifi.
     */
    fun autoPlay(b: Boolean) {
        if (b && playStatus != VideoStatus.PLAYING) {
            // A prior start at a positive position counts as consent. Because the flag is shared,
            // this enables cellular playback for every instance.
            if (startTime > 0) {
                allowPlayNonWifi = true
            }
            var autoPlay =
                ConfigManager.getBoolean(ConfigKeys.PRODUCT_DETAIL_VIDEO_PLAY_WIFI, false)
            if (autoPlay && NetworkUtils.isWifiConnected(context) || allowPlayNonWifi) {
                VideoPlayConfig.mute = true
                // performClick runs through onClick and checkNetworkAndPlay, so the network checks
                // still apply. Only onDestroy clears this pending runnable.
                videoHandler.postDelayed(Runnable { videoPlayBtn?.performClick() }, 2000)//自动播放动作延迟两秒
            }
        }
    }


    /**
     * 初始化视频相关控件
     */
    private fun initVideoView() {
        // 初始化视频播放界面
        val view = inflater.inflate(R.layout.media_b2c_video, this)
        // Inflating with attach returns this view group, so these lookups search all the inflated
        // children.
        mTXCloudVideoView = view.findViewById(R.id.video_view) as TXCloudVideoView?
        coverView = view.findViewById(R.id.video_cover_view) as KwPicWithLabelView?
        coverViewPic = coverView?.findViewById(R.id.main_iv) as ImageView?
        videoPlayBtn = view.findViewById(R.id.video_play_btn) as ImageView?
        videoLoadingView = view.findViewById(R.id.video_loading) as ProgressBar?
        if (coverImageBg != 0)
            coverViewPic?.setBackgroundColor(coverImageBg)
        // The play button, the video surface and the cover all go through onClick.
        videoPlayBtn?.setOnClickListener(this)
        mTXCloudVideoView?.setOnClickListener(this)
        coverView?.setOnClickListener(this)
    }

    /**
     * Measures each child that is not GONE. A positive fixed size becomes EXACTLY, MATCH_PARENT
     * becomes EXACTLY at the parent size, and WRAP_CONTENT becomes AT_MOST at the parent size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView.visibility != View.GONE) {
                    val lp = childView.layoutParams
                    var horizontalMargin = 0
                    var verticalMargin = 0
                    if (lp is MarginLayoutParams) {
                        // Margins count only for children whose params are the nested
                        // MarginLayoutParams below. Inflated children with plain params get no
                        // margins.
                        horizontalMargin = (lp as ViewGroup.MarginLayoutParams).leftMargin + (lp as ViewGroup.MarginLayoutParams).rightMargin
                        verticalMargin = (lp as ViewGroup.MarginLayoutParams).topMargin + (lp as ViewGroup.MarginLayoutParams).bottomMargin
                    }
                    // Any other width, such as 0, starts as spec 0, which is UNSPECIFIED with size
                    // 0. The MATCH_PARENT and WRAP_CONTENT checks below replace it.
                    val childWidthMeasureSpec = if (lp.width > 0)
                        MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    else
                        0

                    val childHeightMeasureSpec = if (lp.height > 0)
                        MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    else
                        0
                    var childWidthSize = childWidthMeasureSpec
                    var childHeightSize = childHeightMeasureSpec
                    if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        childWidthSize = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY)
                    } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        childWidthSize = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST)
                    }

                    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        childHeightSize = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)
                    } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        childHeightSize = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST)
                    }
                    // The mode sits in the top bits, so subtracting margins shrinks only the size.
                    // Example: MATCH_PARENT in a 1080px parent with a 36px right margin gives
                    // EXACTLY 1044.
                    childView.measure(childWidthSize - horizontalMargin, childHeightSize - verticalMargin)
                }
            }
        }
        // The container takes its own size from the incoming specs alone; the children's measured
        // sizes do not affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Places children by gravity. RIGHT aligns the child's right edge rightMargin in from this
     * view's edge, and BOTTOM does the same at the bottom. Every other gravity uses the left and
     * top margins, and plain params put the child at 0,0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView.visibility != View.GONE) {
                    val lp = childView.layoutParams
                    var mLeft = 0
                    var mTop = 0
                    if (lp is MarginLayoutParams) {
                        lp as MarginLayoutParams
                        val horizontalGravity = lp.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
                        val vierticalGravity = lp.gravity and Gravity.VERTICAL_GRAVITY_MASK
                        when (horizontalGravity) {
                            // Example: in a 1080px-wide view, a 100px overlay with a 36px right
                            // margin gets left = 1080 - 100 - 36 = 944.
                            Gravity.RIGHT -> mLeft = measuredWidth - childView.measuredWidth - lp.rightMargin
                            else -> mLeft = lp.leftMargin
                        }
                        when (vierticalGravity) {
                            Gravity.BOTTOM -> mTop = measuredHeight - childView.measuredHeight - lp.bottomMargin
                            else -> mTop = lp.topMargin
                        }
                    }
                    // The video surface is always pinned at the origin, whatever its params say.
                    if (childView is TXCloudVideoView) {
                        childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
                    } else {
                        childView.layout(mLeft, mTop, mLeft + childView.measuredWidth, mTop + childView.measuredHeight)
                    }
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // 初始化视频播放器
        mLivePlayer = TXVodPlayer(context)
        // 关联 players 和 TXCloudVideoView
        mLivePlayer?.setPlayerView(mTXCloudVideoView)
        // 设置播放器的模式
        mLivePlayer?.setRenderMode(1)
        // 设置播放器渲染方向
        mLivePlayer?.setRenderRotation(0)
        // Caches up to two videos under a "video/" folder in the app's external files directory.
        val config = TXVodPlayConfig()
        config.setCacheFolderPath(FileUtils.getExternalFilesDirPath(context) + "video/")
        config.setMaxCacheItems(2)
        mLivePlayer?.setConfig(config)
        // 监听播放事件
        mLivePlayer?.setPlayListener(object : ITXLivePlayListener {
            override fun onNetStatus(bundle: Bundle) {

            }

            // Events arrive from the player and move the view between states.
            override fun onPlayEvent(event: Int, param: Bundle) {
                when (event) {
                    // First frame: the picture is now real, so the cover and the loading spinner
                    // go away.
                    TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {//首帧开始显示
                        coverView?.visibility = View.GONE
                        videoLoadingView?.visibility = View.GONE
                        // A pause was queued by updateCoverVisibility. The video shows its frame
                        // at the seek position and then pauses.
                        if (seekSecond == VideoStatus.PAUSE) {//点了暂停播放
                            seekSecond = 0
                            pauseVideo()
                        } else {
                            videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
                            playStatus = VideoStatus.PLAYING
                            mFullSeekBar?.visibility = View.VISIBLE
                        }
                        // Every first frame forces mute and reports it to eventListener through
                        // switchMute.
                        setMuteState(true, true)
                        eventListener?.onStartPlay()

                    }
                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {//播放进度
                        val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)
                        val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION)
                        // The buffered duration is read by a literal key and drawn as the seek
                        // bar's secondary progress.
                        val playable = param.getInt("EVT_PLAYABLE_DURATION")
                        // Uses the player's cover URL only when the caller supplied none.
                        if (mCoverUrl == null) {
                            mCoverUrl = param.getString(TXLiveConstants.EVT_PLAY_COVER_URL)
                        }
                        seekProgress = progress
                        mSeekBar?.setProgress(progress)
                        mSeekBar?.setSecondaryProgress(playable)
                        mFullSeekBar?.progress = progress
                        // Minutes and seconds come from whole seconds: 125 is passed as (2, 5) to
                        // the video_time format.
                        mTextStart?.text = String.format(context.getString(R.string.video_time), progress / 60, progress % 60)
                        mTextDuration?.text = String.format(context.getString(R.string.video_time), duration / 60, duration % 60)
                        mSeekBar?.setMax(duration)
                        mFullSeekBar?.max = duration
                    }
                    // On end, a tiny window returns to normal first. Then onStopPlayer restores
                    // the cover and the play button.
                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        seekProgress = 0
                        playerOn = false
                        if (videoWindowMode == WindowMode.MODE_TINY_WINDOW) {
                            switchWindowMode(WindowMode.MODE_NORMAL_WINDOW)//大到小的过程中播放完了
                        }
                        onStopPlayer()

                    }
                }

            }
        })
    }

    /**
     * 初始化播放进度和时间布局
     */
    private fun initProgressAndTime() {
        // The row is inflated detached, then given full width, a fixed height and BOTTOM gravity
        // so onLayout puts it at the bottom edge.
        progressAndTimeView = inflater.inflate(R.layout.media_b2c_video_progress_and_time, this, false)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen._40))
        lp.gravity = Gravity.BOTTOM
        progressAndTimeView?.layoutParams = lp
        addView(progressAndTimeView)
        // showVoiceRight decides which mute icon is wired: the one in this row or the one in the
        // right overlay. Both are stored in ivNormalVoice.
        if (showVoiceRight) {
            ivNormalVoice = progressAndTimeView?.findViewById(R.id.iv_progress_normal_voice) as ImageView?
            ivNormalVoice?.visibility = View.VISIBLE
            ivNormalVoice?.setOnClickListener(this)
        }
        mSeekBar = progressAndTimeView?.findViewById(R.id.seek_bar) as B2CProgressBar?
        mTextStart = progressAndTimeView?.findViewById(R.id.start_time) as TextView?
        mTextDuration = progressAndTimeView?.findViewById(R.id.time_duration) as TextView?
        scaleNarrowLarge = progressAndTimeView?.findViewById(R.id.scale_narrow_large) as ImageView?
        scaleNarrowLarge?.setImageResource(if (showScaleImage) R.drawable.video_scale_large else R.drawable.media_narrow_normal)
        scaleNarrowLarge?.setOnClickListener(this)
        // mFullSeekBar does not exist yet, so this hides only the progress row.
        setSeekBarVisible(View.GONE)
        // Dragging the bar seeks the player to the chosen value; a null value is ignored.
        mSeekBar?.setSeekCallback({ value ->
            if (value != null)
                mLivePlayer?.seek(value.toFloat())

        })
        // While the bar is touched, auto-hide is cancelled; releasing it restarts the three-second
        // timer.
        mSeekBar?.setTouchCallback({ start ->
            if (start) {
                removeMessageDelay()
            } else {
                sendMessageDelay()
            }
        })

    }


    /**
     * 初始化底部全屏进度条
     */
    private fun initFullProgressBar() {
        // The thin bar is shown whenever the progress row is hidden. It starts INVISIBLE until the
        // first frame.
        val fullProgressAndTime = inflater.inflate(R.layout.media_b2c_video_full_progress_bar, this, false)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM
        fullProgressAndTime.layoutParams = lp
        addView(fullProgressAndTime)
        mFullSeekBar = fullProgressAndTime.findViewById(R.id.full_seek_bar) as ProgressBar?
        mFullSeekBar?.visibility = View.INVISIBLE
    }


    /**
     * 初始化正常模式音量设置和关闭布局
     */
    private fun initNormalVoiceAndShareAndCloseBtn() {
        // A right-aligned column placed between the top and bottom margins. It is shown only while
        // paused or while the user is toggling controls in normal mode.
        normalVoiceShareCloseView = inflater.inflate(R.layout.media_normal_voice_share_close, this, false)
        addView(normalVoiceShareCloseView)
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen._72)
        lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen._59)
        lp.rightMargin = resources.getDimensionPixelOffset(R.dimen._12)
        lp.gravity = Gravity.RIGHT
        normalVoiceShareCloseView?.layoutParams = lp
        normalVoiceShareCloseView?.visibility = View.GONE
        tvExitVideo = normalVoiceShareCloseView?.findViewById(R.id.tv_exit_video) as TextView?
        ivNormalShare = normalVoiceShareCloseView?.findViewById(R.id.iv_normal_share) as ImageView?
        if (!showVoiceRight) {
            ivNormalVoice = normalVoiceShareCloseView?.findViewById(R.id.iv_normal_voice) as ImageView?
            ivNormalVoice?.visibility = View.VISIBLE
            ivNormalVoice?.setOnClickListener(this)
        }
        tvExitVideo?.setOnClickListener(this)
        ivNormalShare?.setOnClickListener(this)
    }

    fun setNormalShareVisible(isVisible: Boolean) {
        ivNormalShare?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Affects only later setSeekBarVisible calls; the icon chosen at init is not changed.
     */
    fun setShowScaleImage(showScaleImage: Boolean) {
        this.showScaleImage = showScaleImage
    }

    fun setExitVideoVisible(isVisible: Boolean) {
        tvExitVideo?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setScaleVisible(isVisible: Boolean) {
        scaleNarrowLarge?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * 初始化小窗口模式音量设置和关闭布局
     */
    private fun initTinyVoiceAndCloseBtn() {
        // Keeps the params from inflation, not the nested MarginLayoutParams, so onLayout places
        // it at 0,0 with no margins.
        tinyVoiceAndCloseView = inflater.inflate(R.layout.media_tiny_voice_close_layout, this, false)
        addView(tinyVoiceAndCloseView)
        tinyVoiceAndCloseView?.visibility = View.GONE
        ivTinyVoice = tinyVoiceAndCloseView?.findViewById(R.id.iv_tiny_voice) as ImageView?
        ivTinyVoice?.setOnClickListener(this)
        tinyVoiceAndCloseView?.findViewById<View>(R.id.iv_tiny_close)?.setOnClickListener(this)

    }

    /**
     * 初始化activity 对象
     */
    private fun initActivityContext() {
        if (context is KidBaseActivity) {
            var b = context as KidBaseActivity
        }
    }

    /**
     * 设置背景颜色
     */
    fun setVideoBg(@ColorRes bgRes: Int) {
        // bgRes is a colour resource, resolved through ContextCompat.
        setBackgroundColor(ContextCompat.getColor(context, bgRes))
    }

    /**
     * 设置封面、地址、背景图
     */
    fun setCoverAndVideoUrl(coverUrl: String?, videoUri: String?, @ColorRes resid: Int, seek: Int, autoPlay: Boolean, shouldPlay: Boolean) {
        // 存储封面url
        if (!TextUtils.isEmpty(mVideoUri) && TextUtils.equals(mVideoUri, videoUri)) {
            // Rebinding the same non-empty URL does nothing, so the cover and the playback state
            // stay as they are. A null or empty stored URL always rebinds.
            return
        }
        this.mCoverUrl = coverUrl
        this.mVideoUri = videoUri
        if (resid != 0) {
            // A non-zero resid colour sits behind the Glide-loaded cover as its background.
            coverViewPic?.setBackgroundColor(ContextCompat.getColor(context, resid))
        }
        coverViewPic?.let { Glide.with(context).load(coverUrl).into(it) }
        playerOn = autoPlay
        // Example: seek 0 with shouldPlay false only shows the cover. Seek 30 with shouldPlay
        // false starts at 30 seconds and pauses on the first frame.
        updateCoverVisibility(seek, autoPlay && shouldPlay)
    }

    fun setCornerMarker(bean: SimpleLabelModel?, globalSelfListener: KwPicWithLabelView.OnGlobalSelfListener?) {
        coverView?.setCornerMarker(bean, globalSelfListener)
    }

    /**
     * 已在播放则停止，否则设置封面和地址
     */
    fun setCoverAndVideoUrlOrStop(coverUrl: String?, videoUri: String?, @ColorRes resid: Int, seek: Int, autoPlay: Boolean, shouldPlay: Boolean, status: Int) {
        // END is positive too, so an ended view also takes this branch, where onStopPlayer does
        // nothing. Only a view that was never started gets the new cover and URL.
        if (playStatus > 0) {
            playerOn = false
            onStopPlayer()
        } else {
            setCoverAndVideoUrl(coverUrl, videoUri, resid, seek, autoPlay, shouldPlay)
        }
    }

    /**
     * Applies a state supplied from outside. The parameter playStatus shadows the field, so the
     * field is read as this.playStatus.
     */
    fun onPlayStateChange(playStatus: Int, autoPlay: Boolean, userVisible: Boolean, seekValue: Int) {
        playerOn = userVisible
        if (playStatus == VideoStatus.END) {
            seekProgress = 0
            stopPlayback()
        } else if (this.playStatus != 0 && this.playStatus != VideoStatus.END) {
            seekViewProgress(seekValue)
            if (autoPlay && userVisible) {
                resumePlayback()
                // Resuming reapplies the shared mute flag to both icons and the player.
                syncMuteState()
            }
        } else {
            updateCoverVisibility(seekValue, autoPlay && userVisible)
        }
    }

    fun setSeek(seekValue: Int) {
        seekViewProgress(seekValue)
    }

    /**
     * Updates the player, both bars and the elapsed label. The duration label and the bar maximums
     * stay as they are.
     */
    private fun seekViewProgress(seekValue: Int) {
        mLivePlayer?.seek(seekValue)
        mFullSeekBar?.progress = seekValue
        mSeekBar?.setProgress(seekValue)
        mTextStart?.text = String.format(context.getString(R.string.video_time), seekValue / 60, seekValue % 60)
    }

    /**
     * Resumes only when playerOn is set and the video is paused. Otherwise it reports the current
     * stop or pause state to videoListener.
     */
    fun onStartPlayer() {
        if (playerOn) {
            if (playStatus == VideoStatus.PAUSE) {
                resumePlayback()
            }
        } else {
            notifyVideoStatus()
        }
    }

    /**
     * Not-started and ended views are ignored. playerOn is left alone, so onStartPlayer can resume
     * later.
     */
    fun onPausePlayer() {
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            return
        }
        pauseVideo()
    }

    /**
     * LOADING and PLAYING produce no callback.
     */
    private fun notifyVideoStatus() {
        val listener = videoListener ?: return
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            listener.onStopPlay()
        } else if (playStatus == VideoStatus.PAUSE) {
            listener.onPausePlay()
        }
    }

    /**
     * A negative seekValue does nothing at all.
     */
    private fun updateCoverVisibility(seekValue: Int, shouldPlay: Boolean) {
        if (seekValue < 0) {
            return
        }
        if (seekValue == 0 && !shouldPlay) {
            coverView?.visibility = View.VISIBLE
            return
        }
        // The cover is hidden right away, while the pause for shouldPlay false waits until the
        // first frame.
        startVodPlayback(seekValue)
        coverView?.visibility = View.GONE
        if (!shouldPlay) {
            seekSecond = VideoStatus.PAUSE
        }
    }

    /**
     * Only starts from 0 or END; calls in LOADING, PLAYING or PAUSE return at once.
     */
    private fun startVodPlayback(position: Int) {
        if (playStatus != 0 && playStatus != VideoStatus.END) {
            return
        }
        startTime = position
        if (mLivePlayer == null) {
            initPlayer()
        }
        // Position 0 skips setStartTime and plays from the beginning.
        if (startTime > 0) {
            mLivePlayer?.setStartTime(position)
        }
        mLivePlayer?.startVodPlay(mVideoUri)
        videoLoadingView?.visibility = View.VISIBLE
        playStatus = VideoStatus.LOADING
        setSeekBarVisible(View.GONE)
        mFullSeekBar?.visibility = View.GONE
        videoPlayBtn?.visibility = View.GONE
        // The pause icon is preset so that the button shows the right action when the controls
        // reappear.
        videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
        videoListener?.onStart()
    }

    /**
     * Resumes from any state except PLAYING.
     */
    private fun resumeIfPaused() {
        if (playStatus != VideoStatus.PLAYING) {
            resumePlayback()
        }
    }

    /**
     * Hides all controls and the cover, and leaves only the thin full bar.
     */
    private fun resumePlayback() {
        mLivePlayer?.resume()
        playStatus = VideoStatus.PLAYING
        mFullSeekBar?.visibility = View.VISIBLE
        normalVoiceShareCloseView?.visibility = View.GONE
        setSeekBarVisible(View.GONE)
        coverView?.visibility = View.GONE
        videoPlayBtn?.setImageResource(R.drawable.special_video_pause_btn)
        videoPlayBtn?.visibility = View.GONE
        videoListener?.onResumePlay()
    }

    /**
     * Pausing twice is ignored, so videoListener gets one onPausePlay per pause.
     */
    private fun pauseVideo() {
        if (playStatus != VideoStatus.PAUSE) {
            pausePlayer()
        }
    }

    /**
     * Shows the controls and the start icon, with the right overlay only in normal mode. After
     * three seconds handleVideoMessage hides them again, play button included, while the status
     * stays PAUSE.
     */
    private fun pausePlayer() {
        mLivePlayer?.pause()
        setSeekBarVisible(View.VISIBLE)
        playStatus = VideoStatus.PAUSE
        videoPlayBtn?.setImageResource(R.drawable.special_video_start_btn)
        videoPlayBtn?.visibility = View.VISIBLE
        if (videoWindowMode == WindowMode.MODE_NORMAL_WINDOW) {
            normalVoiceShareCloseView?.visibility = View.VISIBLE
        }
        sendMessageDelay()
        videoListener?.onPausePlay()
    }

    val isPaused: Boolean get() = playStatus == VideoStatus.PAUSE
    val isPlayed: Boolean get() = playStatus == VideoStatus.PLAYING

    fun onReset() {
    }

    fun setFocusChanged(focus: Boolean) {
    }

    /**
     * 停止播放
     */
    fun onStopPlayer() {
        // Stopping an ended view is ignored.
        if (playStatus != VideoStatus.END) {
            stopPlayback()
        }
    }

    /**
     * Resets both bars to 0 and brings back the cover and the start button. seekProgress is not
     * reset here.
     */
    private fun stopPlayback() {
        mLivePlayer?.stopPlay(true)
        playStatus = VideoStatus.END
        mSeekBar?.setProgress(0)
        mFullSeekBar?.progress = 0
        videoPlayBtn?.setImageResource(R.drawable.special_video_start_btn)
        tinyVoiceAndCloseView?.visibility = View.GONE
        setSeekBarVisible(View.GONE)
        mFullSeekBar?.visibility = View.GONE
        videoPlayBtn?.visibility = View.VISIBLE
        normalVoiceShareCloseView?.visibility = View.GONE
        coverView?.visibility = View.VISIBLE
        videoListener?.onStopPlay()
    }

    /**
     * The leading when runs before the tiny-window check, so the tiny close button still works in
     * tiny mode.
     */
    override fun onClick(view: View) {

        val bundle = Bundle()
        when (view.id) {
            R.id.iv_normal_voice -> {

            }
            R.id.iv_tiny_voice -> {

            }
            R.id.iv_progress_normal_voice -> {
            }
            // Order: return to the normal window, pause, then tell eventListener.
            R.id.iv_tiny_close -> {
                switchWindowMode(WindowMode.MODE_NORMAL_WINDOW)
                pauseVideo()
                eventListener?.onTinyClose()
            }
            else -> {
            }
        }
        // In tiny mode every other click stops here.
        if (videoWindowMode == WindowMode.MODE_TINY_WINDOW) {
            return
        }
        // Tapping the video toggles between the thin bar and the full control set. It is ignored
        // before the player exists, while loading, and after the end.
        if (view.id == R.id.video_view) {//显示或隐藏控制条
            if (mLivePlayer == null) {
                return
            }
            if (playStatus == VideoStatus.END || playStatus == VideoStatus.LOADING) {
                return
            }
            // A visible thin bar means the controls are hidden, so show them and schedule
            // auto-hide.
            if (mFullSeekBar?.visibility == View.VISIBLE) {//显示播放进度条
                mFullSeekBar?.visibility = View.INVISIBLE
                setSeekBarVisible(View.VISIBLE)
                videoPlayBtn?.visibility = View.VISIBLE
                normalVoiceShareCloseView?.visibility = View.VISIBLE

                sendMessageDelay()
            } else {
                videoHandler?.removeMessages(hideMessage)
                mFullSeekBar?.visibility = View.VISIBLE
                setSeekBarVisible(View.GONE)
                videoPlayBtn?.visibility = View.GONE
                normalVoiceShareCloseView?.visibility = View.GONE
            }
        } else if (view.id == R.id.video_play_btn) {//播放或者暂停
            // Not started, ended or paused goes through the network check. Pausing while PLAYING
            // clears playerOn, so onStartPlayer won't auto-resume, and taps while LOADING do
            // nothing.
            if (playStatus == 0 || playStatus == VideoStatus.END || playStatus == VideoStatus.PAUSE) {
                checkNetworkAndPlay()
            } else if (playStatus == VideoStatus.PLAYING) {
                playerOn = false
                pauseVideo()
            }
        } else if (view.id == R.id.tv_exit_video) {
            playerOn = false
            onStopPlayer()
        } else if (view.id == R.id.iv_normal_share) {//分享
            videoClickListener?.let {
                bundle.putString("view", "iv_video_share")
                bundle.putString("video_url", mVideoUri)
                it.onCommonClick(bundle)
            }
        } else if (view.id == R.id.scale_narrow_large || view.id == R.id.video_cover_view) {
            videoClickListener?.let {
                bundle.putString("view", "scale_narrow_large")
                it.onCommonClick(bundle)
            }
        }

    }

    private var videoListener: OnB2cVideoViewListener? = null

    /**
     * Called from the start, pause, resume, stop and onDestroy paths of this view.
     */
    interface OnB2cVideoViewListener {
        fun onStart()
        fun onPausePlay()
        fun onResumePlay()
        fun onStopPlay()
        fun onDestroyPlay()
    }


    /**
     * 静音设置
     *
     * @param state true 静音 false 有声音
     */

    fun setMuteState(state: Boolean, refresh: Boolean) {
        // The shared VideoPlayConfig.mute is written first, so both icons and other users of that
        // flag see the new state.
        VideoPlayConfig.mute = state
        ivNormalVoice?.isSelected = VideoPlayConfig.mute
        ivTinyVoice?.isSelected = VideoPlayConfig.mute
        mLivePlayer?.setMute(state)
        eventListener?.switchMute(VideoPlayConfig.mute)
    }

    /**
     * From 0 or END it restarts at position 0, not at seekProgress. From PAUSE it resumes, and
     * LOADING or PLAYING is left alone.
     */
    private fun resumeOrStartPlay() {
        if (playStatus == 0 || playStatus == VideoStatus.END) {
            playerOn = true
            startVodPlayback(0)
        } else if (playStatus == VideoStatus.PAUSE) {
            playerOn = true
            resumeIfPaused()
        }
    }

    fun onStopView() {
        playerOn = false
        onStopPlayer()
    }

    /**
     * No network shows a toast. Off Wi-Fi without consent, a dialog that can't be cancelled asks
     * first: OK sets the shared flag and plays, Cancel clears it.
     */
    fun checkNetworkAndPlay() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppContainer.getInstance().toast.show(context, "请检查您的网络")
            return
        }
        if (!NetworkUtils.isWifiConnected(context) && !allowPlayNonWifi) {
            val dialog = ConfirmDialog.newInstance(context.getString(R.string.no_wifi_tip), context.getString(R.string.ok), DialogInterface.OnClickListener { dialog, which ->
                allowPlayNonWifi = true
                resumeOrStartPlay()
            }, context.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which -> allowPlayNonWifi = false })
            dialog.setCancelable(false)
            // The hosting context must be a KidBaseActivity, or this cast throws.
            dialog.show2((context as KidBaseActivity).supportFragmentManager, null)
        } else {
            resumeOrStartPlay()
        }
    }

    /**
     * The thin bar always takes the opposite state: VISIBLE here hides it, while GONE or INVISIBLE
     * shows it. The scale button follows only if showScaleImage is set.
     */
    private fun setSeekBarVisible(visible: Int) {
        progressAndTimeView?.visibility = visible
        mSeekBar?.visibility = visible
        mTextStart?.visibility = visible
        mTextDuration?.visibility = visible
        scaleNarrowLarge?.visibility = if (showScaleImage) visible else View.GONE
        mFullSeekBar?.visibility = if (visible != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * 延迟隐藏控制条
     */
    private fun sendMessageDelay() {
        // Removing first keeps at most one pending hide, so every call restarts the full three
        // seconds.
        videoHandler.removeMessages(hideMessage)
        videoHandler?.sendEmptyMessageDelayed(hideMessage, 3000)
    }

    /**
     * 取消延迟隐藏控制条
     */
    private fun removeMessageDelay() {
        videoHandler?.removeMessages(hideMessage)
    }

    fun setVideoListener(listener: OnB2cVideoViewListener?) {
        this.videoListener = listener
    }

    fun setEventListener(eventListener: OnVideoPlayEventListener?) {
        this.eventListener = eventListener
    }

    fun setVideoClickListener(videoClickListener: OnCommonClickListener?) {
        this.videoClickListener = videoClickListener
    }

    /**
     * 切换窗口模式
     *
     * @param toWindowMode
     */
    fun switchWindowMode(toWindowMode: Int) {

        // Normal to tiny only happens while PLAYING; tiny to normal happens in any state. Both
        // need a VideoWindow, and with none set the mode stays as it is.
        if (videoWindowMode == WindowMode.MODE_NORMAL_WINDOW && playStatus == VideoStatus.PLAYING && toWindowMode == WindowMode.MODE_TINY_WINDOW) {
            if (videoWindow != null) {
                videoWindowMode = WindowMode.MODE_TINY_WINDOW
                tinyWindowLayout()
                videoWindow?.changeVideoWindowMode(this, WindowMode.MODE_TINY_WINDOW)
            }
        } else if (videoWindowMode == WindowMode.MODE_TINY_WINDOW && toWindowMode == WindowMode.MODE_NORMAL_WINDOW) {
            if (videoWindow != null) {
                videoWindowMode = WindowMode.MODE_NORMAL_WINDOW
                showNormalLayout()
                videoWindow?.changeVideoWindowMode(this, WindowMode.MODE_NORMAL_WINDOW)
            }
        }
    }

    private fun showNormalLayout() {
        mFullSeekBar?.visibility = View.VISIBLE
        tinyVoiceAndCloseView?.visibility = View.GONE
    }

    /**
     * The big-window controls: the large scale icon, plus exit and share.
     */
    private fun hugeWindowLayout() {
        scaleNarrowLarge?.setImageResource(R.drawable.video_scale_large)
        tvExitVideo?.visibility = View.VISIBLE
        ivNormalShare?.visibility = View.VISIBLE
    }


    /**
     * The tiny control set: only the thin bar and the tiny voice/close overlay stay visible.
     */
    fun tinyWindowLayout() {
        progressAndTimeView?.visibility = View.GONE
        normalVoiceShareCloseView?.visibility = View.GONE
        videoPlayBtn?.visibility = View.GONE
        mFullSeekBar?.visibility = View.VISIBLE
        tinyVoiceAndCloseView?.visibility = View.VISIBLE
    }

    fun hideControlViews() {
        normalVoiceShareCloseView?.visibility = View.GONE
        tinyVoiceAndCloseView?.visibility = View.GONE
    }

    fun hideExitControls() {
        tinyVoiceAndCloseView?.visibility = View.GONE
        tvExitVideo?.visibility = View.GONE
        ivNormalShare?.visibility = View.GONE
    }

    private fun normalWindowLayout() {
        scaleNarrowLarge?.setImageResource(R.drawable.media_narrow_normal)
        tvExitVideo?.visibility = View.GONE
        ivNormalShare?.visibility = View.GONE
    }

    /**
     * Notifies the listener first, drops the window callback references, stops the player and the
     * surface, and clears every Handler message, including a pending auto-play click.
     */
    fun onDestroy() {
        videoListener?.onDestroyPlay()
        videoWindow = null
        videoWindowModeChange = null
        mLivePlayer?.stopPlay(true)
        mTXCloudVideoView?.onDestroy()
        videoHandler.removeCallbacksAndMessages(null)
    }

    fun setVideoWindowModeChange(videoWindowModeChange: VideoWindowModeChange?) {
        this.videoWindowModeChange = videoWindowModeChange
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Like setMuteState, but it reads the shared flag instead of setting it and does not notify
     * eventListener.
     */
    private fun syncMuteState() {
        ivNormalVoice?.isSelected = VideoPlayConfig.mute
        ivTinyVoice?.isSelected = VideoPlayConfig.mute
        mLivePlayer?.setMute(VideoPlayConfig.mute)
    }

    fun setVideoWindow(videoWindow: VideoWindow?) {
        this.videoWindow = videoWindow
    }

    interface WindowMode {
        companion object {
            @JvmField
            val MODE_NORMAL_WINDOW = 1
            @JvmField
            val MODE_TINY_WINDOW = 2
            @JvmField
            val MODE_HUGE_WINDOW = 3
        }
    }

    /**
     * switchWindowMode changes the mode only while an implementation is set.
     */
    interface VideoWindow {
        /**
         * 改变窗口回调，例如转为小窗口时候，需要隐藏底部导航等控件，这时需要交给activity来实现
         *
         * @param videoView
         * @param toWindowMode
         */
        fun changeVideoWindowMode(videoView: B2CVideo?, toWindowMode: Int)
    }

    interface VideoWindowModeChange {
        /**
         * 通知切换窗口模式
         *
         * @param videoView
         * @param toWindowMode
         */
        fun changeVideoWindowMode(videoView: B2CVideo?, toWindowMode: Int)
    }

    /**
     * onStartPlay fires on every first frame, switchMute on each setMuteState call, and
     * onTinyClose when the tiny close button is tapped.
     */
    interface OnVideoPlayEventListener {
        fun onStartPlay()

        fun switchMute(mute: Boolean)

        fun onTinyClose()
    }

    /**
     * Adds the gravity that onLayout reads. The default TOP or START falls back to the left and
     * top margins.
     */
    class MarginLayoutParams (width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
        var gravity = Gravity.TOP or Gravity.START
    }

    companion object {
        private val hideMessage = 300
        /**
         * Held in the companion object, so consent given in one video applies to every instance
         * for the life of the process. It is not saved anywhere.
         */
        private var allowPlayNonWifi = false
    }

}
