/*
 * Shows a full-screen launch ad as a dialog, either a cached muted video or an image, and closes
 * it on skip, timeout, video completion, load failure or ad click. getInstance sets isVideoAd and
 * adModel, and onViewCreated reads them to pick the video or image path. Both paths end in
 * justDismiss, which stops the countdown job and the jump animation and uses mOnceFlag so
 * dismissDialog runs only once. Once the ad is visible, showJumpViewAndAnimate starts a looping
 * pulse and light-sweep on the click area, but only when the ad has a url.
 */
package com.quarinex.ss.ui.home2.fragment

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.quarinex.component.base.exts.throttleClick
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.glide.ImageLoadListener
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.appshell.R
import com.quarinex.component.router.RouterLauncher
import com.quarinex.ss.ui.home2.model.AdWrapperModel
import com.quarinex.ss.ui.home2.model.LaunchAdModel
import com.quarinex.ss.ui.home2.util.KwHomeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sin

class KwLaunchAdFragment : KidDialogFragment() {

    /**
     * Each view is looked up in the fragment's view on first access and that result is kept
     * afterwards.
     */
    private val launchVideoView: VideoView? by lazy { view?.findViewById(R.id.launch_video_view) }
    private val tvSkip: TextView? by lazy { view?.findViewById(R.id.launch_tv_skip) }
    private val ivClickAd: ImageView? by lazy { view?.findViewById(R.id.launch_iv_click_ad) }
    private val flClickAd: FrameLayout? by lazy { view?.findViewById(R.id.launch_fl_click_ad) }
    private val tvWifiPreload: TextView? by lazy { view?.findViewById(R.id.launch_tv_wifi_preload) }
    private val ivLight: ImageView? by lazy { view?.findViewById(R.id.launch_iv_light) }
    private val ivLaunchAds: ImageView? by lazy { view?.findViewById(R.id.launch_iv_ads) }

    /**
     * Flips to true on the first justDismiss, so later skip, timer, completion or click paths do
     * not dismiss a second time.
     */
    private val mOnceFlag = AtomicBoolean(false)
    /**
     * Must be set before the view is created, because onViewCreated branches on it.
     */
    var isVideoAd = false
    private var jumpAnimatorSet: AnimatorSet? = null
    var adModel: LaunchAdModel? = null
    /**
     * Countdown coroutine from startTimer, cancelled by justDismiss and onDestroy.
     */
    private var adTimerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style with a full-screen theme, paired with the minimum width set in
        // onCreateView.
        setDialogStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_launch_ad, container, false)
        //fragment全屏
        view.minimumWidth = resources.displayMetrics.widthPixels
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isVideoAd) {
            handleVideoAd()
        } else {
            handleImageAd(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and the looping animations if the fragment is destroyed without going
        // through justDismiss.
        KwHomeUtils.cancelJob(adTimerJob)
        KwHomeUtils.cancelAnimator(jumpAnimatorSet)
    }

    override fun onReset() {
    }

    /**
     * 播放闪屏视频广告
     */
    private fun handleVideoAd() {
        // A null or empty path counts as not cached, so the dialog closes at once instead of
        // showing an empty video.
        val videoPath = KwHomeUtils.isVideoCached(activity, adModel?.shan_video)
        if (videoPath.isNullOrEmpty()) {
            justDismiss()
            return
        }

        launchVideoView?.visibility = View.VISIBLE
        launchVideoView?.setVideoPath(videoPath)
        // Natural end of the video closes the dialog; the video path has no countdown timer.
        launchVideoView?.setOnCompletionListener { justDismiss() }
        launchVideoView?.setOnPreparedListener {
            // Playback is muted. The skip and click handlers are attached only once the player is
            // prepared.
            it.setVolume(0f, 0f)
            tvSkip?.throttleClick {
                if (launchVideoView?.isPlaying == true) {
                    launchVideoView?.pause()
                }
                // The completion listener is removed before closing, so a late completion cannot
                // trigger a second dismissal path.
                launchVideoView?.setOnCompletionListener(null)
                justDismiss()
            }
            ivClickAd?.throttleClick {
                if (launchVideoView?.isPlaying == true) {
                    launchVideoView?.pause()
                }
                // Playback pauses and the completion listener is removed; the dialog then stays
                // open until onAdClick's launched block calls justDismiss.
                launchVideoView?.setOnCompletionListener(null)
                onAdClick(KwHomeUtils.map2AdWrapperModel(adModel))
            }
            // Skip, preload label and jump view appear only when the first frame renders, and the
            // background is cleared so the video shows through.
            it.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    tvSkip?.visibility = View.VISIBLE
                    tvWifiPreload?.visibility = View.VISIBLE
                    launchVideoView?.setBackgroundColor(Color.TRANSPARENT)
                    showJumpViewAndAnimate(KwHomeUtils.map2AdWrapperModel(adModel))
                }
                // Returning true marks every info event as handled.
                true
            }
            it.start()
        }
    }

    private fun justDismiss() {
        KwHomeUtils.cancelJob(adTimerJob)
        KwHomeUtils.cancelAnimator(jumpAnimatorSet)
        if (mOnceFlag.compareAndSet(false, true)) {
            dismissDialog()
        }
    }

    private fun showJumpViewAndAnimate(adModel: AdWrapperModel?) {
        // An ad without a url has nothing to open, so no jump area or animation is shown.
        if (adModel?.url.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launchWhenCreated {
            flClickAd?.let {
                // The video info listener and the image path can both reach this point, so an
                // existing set means the animation is already running.
                if (jumpAnimatorSet != null) {//防止重复执行
                    return@launchWhenCreated
                }
                it.visibility = View.VISIBLE
                val animator1 = ValueAnimator.ofFloat(0f, 360f).apply {
                    addUpdateListener { animation ->
                        val s = 0.05f * sin(animation.animatedValue as Float) + 1
                        it.scaleX = s
                        it.scaleY = s
                    }
                    duration = 60 * 1000L
                    interpolator = LinearInterpolator()
                    repeatCount = -1
                }
                val context = it.context
                // Sweep distance in pixels is dp_291 minus dp_57 minus dp_30 as resolved dimension
                // offsets, converted to float.
                val toX = (context.resources.getDimensionPixelOffset(R.dimen.dp_291) -
                        context.resources.getDimensionPixelOffset(R.dimen.dp_57) -
                        context.resources.getDimensionPixelOffset(R.dimen.dp_30)) * 1f
                val animator2 = ValueAnimator.ofFloat(0f, toX).apply {
                    addUpdateListener {
                        val s = it.animatedValue as Float
                        ivLight?.translationX = s
                    }
                    duration = 1100
                    interpolator = AccelerateDecelerateInterpolator()
                    // Both animators repeat forever; they stop only through
                    // KwHomeUtils.cancelAnimator in justDismiss or onDestroy.
                    repeatCount = -1
                }
                jumpAnimatorSet = AnimatorSet().apply {
                    playTogether(animator1, animator2)
                    start()
                }
            }
        }
    }

    private fun handleImageAd(view: View) {
        // android_image takes priority, and shan_image is used only when android_image is null or
        // empty.
        val imagePath =
            if (adModel?.android_image.isNullOrEmpty()) adModel?.shan_image else adModel?.android_image
        if (imagePath.isNullOrEmpty()) {
            justDismiss()
            return
        }
        val io = object : ImageLoadListener {
            override fun onLoadSuccess(result: Drawable?) {
                if (result == null) return
                val params = ivLaunchAds?.layoutParams
                val screenWidth = view.context.resources.displayMetrics.widthPixels
                val screenHeight = view.context.resources.displayMetrics.heightPixels
                val intrinsicWidth = result.intrinsicWidth
                val intrinsicHeight = result.intrinsicHeight

                //图片高宽比大于屏幕时才处理
                if ((intrinsicWidth * screenHeight) < (intrinsicHeight * screenWidth)) {
                    // Example: a 1080x2400 image on a 1080x1920 screen gives 1080*1920 = 2073600 <
                    // 2400*1080 = 2592000, so the ratio is 2.22 and the view becomes 1080 wide and
                    // 2400 tall. Only in this case does this listener resize the view and set the
                    // drawable itself.
                    val heightRatio = intrinsicHeight * 1f / intrinsicWidth//图片高宽比
                    val height = heightRatio * screenWidth//拉伸后的高度
                    params?.width = screenWidth
                    params?.height = height.toInt()
                    ivLaunchAds?.layoutParams = params
                    ivLaunchAds?.setImageDrawable(result)
                }
                // The skip button, click handling and countdown start only after a successful
                // non-null load. A failed load dismisses instead.
                onAdImageDisplay(KwHomeUtils.map2AdWrapperModel(adModel))
            }

            override fun onLoadFailed(e: Exception?) {
                justDismiss()
            }
        }
        GlideImageLoader.loadImage(
            this, imagePath, ivLaunchAds, radius = 0, listener = io
        )
    }

    private fun onAdImageDisplay(adModel: AdWrapperModel?) {
        lifecycleScope.launchWhenCreated {

            //展示时立即展示跳过按钮以及倒计时
            tvSkip?.visibility = View.VISIBLE
            tvSkip?.throttleClick {
                justDismiss()
            }
            showJumpViewAndAnimate(adModel)
            ivClickAd?.throttleClick { onAdClick(adModel) }
            // The timer runs as a child of this lifecycle coroutine, so it ends with the
            // fragment's lifecycle scope as well as through adTimerJob.
            startTimer(this, adModel?.interval)
        }
    }

    private fun startTimer(coroutineScope: CoroutineScope, interval: Int?) {
        // The default is 5 s when the ad gives no interval. An interval of 0 or below skips the
        // loop and dismisses at once.
        val duration = interval ?: 5
        adTimerJob = coroutineScope.launch {
            // With duration 5 the label shows 5, 4, 3, 2, 1. The value 1 is held for two seconds,
            // so the ad closes after 6 s.
            for (i in 0 until duration) {
                tvSkip?.text = getString(R.string.splash_last_time, duration - i)
                delay(1000)
                if (i == duration - 1) {
                    //最后一秒额外多停留一秒
                    delay(1000)
                }
            }
            justDismiss()
        }
    }

    /**
     * Nothing happens without a url, so a click on a url-less ad neither opens anything nor
     * dismisses.
     */
    private fun onAdClick(adModel: AdWrapperModel?) {
        adModel ?: return
        val url = adModel.url ?: return
        report(adModel)
        // Runs in the activity's lifecycle scope, so the url is opened and the dialog closed even
        // if the fragment's own scope is already winding down.
        activity?.lifecycleScope?.launchWhenCreated {
            RouterLauncher.openUrl(activity, url)
            justDismiss()
        }
    }

    private fun report(adModel: AdWrapperModel?) {
        adModel ?: return
        val url = adModel.url ?: return
        val hashMap = LinkedHashMap<String, String>()
        hashMap["surl"] = url
        val infotitle = KwCommonUtils.kwConvertNull(adModel.title)
        hashMap["infotitle"] = infotitle
        val _id = KwCommonUtils.kwConvertNull(adModel._id)
        hashMap["_id"] = _id
        val pageparams = HashMap<String, String>(1)
        val _cntvalue = KwCommonUtils.kwConvertNull(adModel._cntvalue)
        pageparams["_cntvalue"] = _cntvalue
    }

    companion object {

        /**
         * The flags are set as plain fields on the new instance rather than as arguments.
         */
        fun getInstance(isVideoAd: Boolean, adModel: LaunchAdModel): KwLaunchAdFragment {
            val fragment = KwLaunchAdFragment()
            fragment.isVideoAd = isVideoAd
            fragment.adModel = adModel
            return fragment
        }
    }
}
