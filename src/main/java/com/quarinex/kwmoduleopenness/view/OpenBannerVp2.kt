/*
 * Shows a horizontally paged banner with an optional row of indicator bars, and can advance pages
 * on a timer. The caller supplies a view-holder factory, sets the flags, calls setSourceSize with
 * the item count and then show() to start auto-scrolling. Each timer tick from LooperHandler goes
 * through LiveData to onAutoRunTick, which moves the pager one page forward and wraps to the first
 * page after the last. With infiniteLoop the adapter reports 20000 pages and maps each one back to
 * a real index by modulo. Touches pause the timer, and the timer is stopped on detach and
 * restarted on attach.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.setSafeAdapter
import com.quarinex.component.base.exts.show
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.StatusBarUtil

open class OpenBannerVp2(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Sets the adapter count, the modulo used to find the real index, and whether the timer may
     * start at all (only above 1).
     */
    private var sourcesSize = 0 // banner总数
    private var autoRun = false
    private var infiniteLoop = false
    private var showIndicator = false
    private var instantiateItemFunc: ((ViewGroup) -> BannerVH)? = null

    /**
     * Pixel sizes of each indicator bar, applied in preparePointIndicator.
     */
    private val pointW = DensityUtil.dp2px(context, 6f)
    private val pointH = DensityUtil.dp2px(context, 2f)
    private val pointMargin = DensityUtil.dp2px(context, 2f)

    private val adapter = BannerAdapter()
    private var supportManualScroll = true // 支持手动切换页面

    private val viewPager = ViewPager2(context)
    private val pointsContainer = LinearLayout(context)


    init {
        addView(
            viewPager, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val l1 = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        l1.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // The indicator sits at a fixed 165dp below the status bar, whatever the height of the
        // banner.
        l1.topMargin =
            DensityUtil.dp2px(context, 165f) + StatusBarUtil.getStatusBarHeight()
        addView(
            pointsContainer, l1
        )

        viewPager.setSafeAdapter(adapter)
        // Keeps up to three pages on each side of the current one created and bound.
        viewPager.offscreenPageLimit = 3
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Fires for swipes and for programmatic page changes, so the indicator follows both.
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }
        })
    }

    /**
     * When the context is a LifecycleOwner, LiveData passes ticks only while the owner is at least
     * STARTED, so auto-scrolling pauses in the background while the handler keeps posting;
     * otherwise the ticks are observed without an owner.
     */
    private val vpHandler: LooperHandler = run {
        val liveData = MutableLiveData<Boolean>()
        (context as? LifecycleOwner)?.let { owner ->
            liveData.observe(owner) {
                onAutoRunTick(it)
            }
        } ?: liveData.observeForever { onAutoRunTick(it) }
        LooperHandler(liveData)
    }

    /**
     * The tick value is ignored. Example: with 3 items and no infinite loop, page 2 wraps to 0.
     * With infiniteLoop on, only page 19999 wraps to 0, and real index 2 is followed by page 3,
     * which maps to real index 0.
     */
    private fun onAutoRunTick(value: Boolean?) {
        val pos = viewPager.currentItem
        var idx = viewPager.currentItem + 1
        if (pos == getSizeInAdapter() - 1) {
            idx = 0
        }
        updateIndicators(idx)
        viewPager.currentItem = idx
    }

    /**
     * i is an adapter position. It is reduced to a real index before the loop variable shadows it,
     * so exactly one bar is focused, and none if the index is past the last bar.
     */
    private fun updateIndicators(i: Int) {
        if (showIndicator) {
            val pos = getRealPositionInAdapter(i)
            val size = pointsContainer.childCount
            if (size > 0) {
                for (i in 0 until size) {
                    val v = pointsContainer.getChildAt(i) as PointView
                    v.isFocus = i == pos
                }
            }
        }
    }

    fun setShowIndicator(indicator: Boolean) {
        showIndicator = indicator
    }

    fun setSupportManualScroll(manualScroll: Boolean) {
        supportManualScroll = manualScroll
    }

    /**
     * The handler reads interval on every post, so a new value takes effect from the next
     * reschedule.
     */
    fun setLoopInterval(delay: Long) {
        vpHandler.interval = delay
    }

    fun setInfiniteLoop(loop: Boolean) {
        infiniteLoop = loop
    }

    /**
     * When auto-run is on and manual scrolling is off, returning false drops the whole gesture, so
     * neither the pager nor the pages get it. Otherwise, pressing down pauses the timer and
     * lifting restarts it, so the next tick comes a full interval after release.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (autoRun) {
            if (!supportManualScroll) {
                return false
            }
            val action = ev?.action
            when (action) {
                MotionEvent.ACTION_DOWN -> stopLoop()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> prepareLoop()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stopping first removes any pending runnable, so start never leaves two self-rescheduling
     * copies that would double the tick rate.
     */
    fun show() {
        autoRun = true
        stopLoop()
        prepareLoop()
    }

    /**
     * showIndicator must already be true here, or no bars are built.
     */
    fun setSourceSize(size: Int) {
        sourcesSize = size
        if (showIndicator) {
            preparePointIndicator(size)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the row for 0 or 1 items, but still builds a single bar for size 1. Only the first bar
     * starts focused, and every later bar gets a start margin.
     */
    private fun preparePointIndicator(size: Int) {
        pointsContainer.removeAllViews()
        if (size < 2) {
            pointsContainer.hide()
        } else {
            pointsContainer.show()
        }
        if (size > 0) {
            for (i in 0 until size) {
                val p = PointView(context)
                val lp = LinearLayout.LayoutParams(
                    pointW, pointH
                )
                if (i == 0) {
                    p.isFocus = true
                } else {
                    p.isFocus = false
                    lp.marginStart = pointMargin
                }
                p.layoutParams = lp
                pointsContainer.addView(p)
            }
        }
    }

    fun stopLoop() {
        // 停止轮播
        vpHandler.stop()
    }

    /**
     * With 0 or 1 items the timer never runs.
     */
    private fun prepareLoop() {
        // 准备循环
        if (sourcesSize > 1) {
            vpHandler.start()
        }
    }

    /**
     * Example: with 3 items, adapter position 7 maps to 7 % 3 = 1.
     */
    fun getRealPositionInAdapter(position: Int): Int {
        // 实际位置
        return if (sourcesSize <= 1) {
            position
        } else
            position % sourcesSize
    }

    /**
     * Counts of 0 or 1 pass through unchanged, so a single item is never padded to 20000 pages.
     */
    private fun getSizeInAdapter(): Int {
        // adapter item数量
        return if (sourcesSize <= 1) sourcesSize
        else {
            if (infiniteLoop) 20000 else sourcesSize
        }
    }

    fun setInstantiateItemFunc(instantiateItemFunc: (ViewGroup) -> BannerVH) {
        this.instantiateItemFunc = instantiateItemFunc
    }

    /**
     * With no factory set, each page is a blank View whose bind does nothing.
     */
    open fun createViewHolder(it: ViewGroup): BannerVH {
        // instantiateItemFunc? 已处理null
        return instantiateItemFunc?.invoke(it) ?: BannerVH(View(context))
    }

    inner class BannerAdapter : RecyclerView.Adapter<BannerVH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BannerVH {
            return createViewHolder(parent)
        }

        /**
         * Bind callbacks always receive an index below sourcesSize when there are two or more
         * items, so they can index the source list directly.
         */
        override fun onBindViewHolder(holder: BannerVH, position: Int) {
            // 展示使用能够继续传入数组取值
            holder.bind(getRealPositionInAdapter(position))
        }

        override fun getItemCount(): Int {
            return getSizeInAdapter()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoRun) {
            stopLoop()
            prepareLoop()
        }
    }

    /**
     * Stops the timer before detaching, so no ticks are posted for an off-screen banner.
     */
    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    /**
     * bindDataAction is called with the real item index, not the adapter position.
     */
    class BannerVH(itemView: View, val bindDataAction: ((Int) -> Unit)? = null) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(pos: Int) {
            bindDataAction?.invoke(pos)
        }
    }

    class LooperHandler(loopLiveData: MutableLiveData<Boolean>) {
        /**
         * Handler() binds to the looper of the thread that builds the view, which is where ticks
         * run and the LiveData value is set.
         */
        private val handler: Handler = Handler()
        // posts a tick to the live data and reschedules itself
        private val looper = object : Runnable {
            override fun run() {
                // Each tick sets the value again, so an active observer is notified every interval
                // even though the value never changes.
                loopLiveData.value = true
                handler.postDelayed(this, interval)
            }
        }
        var interval: Long = LOOP_INTERVAL

        fun start() {
            handler.postDelayed(looper, interval)
        }

        fun stop() {
            handler.removeCallbacks(looper)
        }
    }

    class PointView(context: Context) : View(context) {
        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val dirtyRectF = RectF()
        private val radius: Float = DensityUtil.dp2px(context, 2.5f).toFloat()

        /**
         * The setter swaps the paint colour and calls invalidate, so changing focus redraws the
         * bar.
         */
        var isFocus = false
            set(value) {
                field = value
                pointPaint.color =
                    if (field) COLOR_POINT_FOCUS
                    else COLOR_POINT_UNFOCUS
                invalidate()
            }

        init {
            pointPaint.color = COLOR_POINT_UNFOCUS
        }

        override fun onDraw(canvas: Canvas) {
            // Fills the whole view bounds with a rounded rectangle of corner radius 2.5dp.
            dirtyRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(dirtyRectF, radius, radius, pointPaint)
        }

        fun reset() {

        }
    }

    open fun release() {

    }

    companion object {
        const val TAG = "CustomStoreBanner"
        private const val LOOP_INTERVAL = 3_000L
        /**
         * The unfocused colour is partly transparent and the focused colour is opaque.
         */
        private val COLOR_POINT_UNFOCUS = Color.parseColor("#b3ffffff")
        private val COLOR_POINT_FOCUS = Color.parseColor("#ffffffff")
    }
}
