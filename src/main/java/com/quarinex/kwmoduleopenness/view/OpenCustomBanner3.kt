/*
 * A full-size ViewPager2 carousel that pages automatically on a timer and can overlay a row of dot
 * indicators along its bottom edge. The caller sets a view-holder factory and then a data count.
 * BannerAdapter maps each adapter position back to a data index with a modulo, and with
 * infiniteLoop the adapter count is inflated so swiping seems endless. LooperHandler reposts a
 * runnable that writes to a LiveData, and that LiveData's observer advances the pager. Touches,
 * window attach and detach, and tryResumeLoop stop or restart that timer, while an
 * IndicatorProvider builds and highlights the dots.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.setSafeAdapter
import com.quarinex.component.base.exts.visible
import com.quarinex.component.util.DensityUtil

class OpenCustomBanner3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        const val TAG = "CustomStoreBanner"

        ///--///--///--///--///--///--///--/// 轮播
        private const val DEFAULT_LOOP_INTERVAL = 3000L

        ///--///--///--///--///--///--///--///
    }

    /**
     * Its item count is read live from getSizeInAdapter, so any change to sourcesSize or
     * infiniteLoop needs a matching notify call, as setSourceSize makes.
     */
    private val mAdapter = BannerAdapter()
    /**
     * Number of real data items. With 0 or 1 the modulo mapping is skipped and prepareLoop never
     * starts paging.
     */
    private var sourcesSize = 0
    private var autoRun = false
    /**
     * Tracks whether the timer is currently started, separate from the autoRun request, so
     * tryResumeLoop restarts only a stopped loop.
     */
    private var isRunning = false

    private var instantiateItemFunc: ((container: ViewGroup) -> BannerVH)? = null

    private val mViewPager: ViewPager2 = ViewPager2(context)

    private val indicatorContainer: LinearLayout

    var showIndicator = false
    /**
     * Read by getSizeInAdapter, so it should be set before setSourceSize computes the adapter
     * count.
     */
    var infiniteLoop = false
    var indicatorProvider: IndicatorProvider = DefaultIndicatorProvider()

    /**
     * 轮播时间
     */
    var loopInterval: Long = DEFAULT_LOOP_INTERVAL
        set(value) {
            // LooperRunnable reads interval on each repost, so a new value takes effect from the
            // next scheduled tick, not the one already pending.
            vpHandler.interval = value
            field = value
        }

    fun setPageMargin(pageMargin: Int) {
        mViewPager.setPageTransformer(MarginPageTransformer(pageMargin))
    }

    private fun selectTargetIndicator(p: Int) {
        if (showIndicator) {
            // Dots are indexed by data item, for example 3 items and adapter position 7 give dot
            // 1.
            val realPositionInAdapter = getRealPositionInAdapter(p)
            indicatorProvider.selectIndicator(indicatorContainer, realPositionInAdapter)
        }
    }

    fun supportManualScroll(support: Boolean) {
        mViewPager.isUserInputEnabled = support
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only when auto paging was requested: pressing cancels the pending tick so the page does
        // not move under the finger, and lifting or cancelling starts a fresh full interval.
        if (autoRun) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopLoop()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    prepareLoop()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    ///--///--///--///--///--///--///--/// 轮播

    private val vpHandler: LooperHandler = LooperHandler(MutableLiveData<Boolean>().apply {
        // When the context is a LifecycleOwner, LiveData delivers ticks only while that owner is at
        // least started, so a backgrounded screen does not page; otherwise ticks are observed
        // without an owner.
        val onLoopTick = Observer<Boolean> {
            val realCurrentItem = this@OpenCustomBanner3.mViewPager.currentItem
            var item = this@OpenCustomBanner3.mViewPager.currentItem + 1
            // Wraps to the first page at the end, for example 3 items without infiniteLoop go from
            // 2 to 0, and with infiniteLoop the count of 30000 wraps from 29999 to 0.
            if (realCurrentItem == getSizeInAdapter() - 1) {
                item = 0
            }
            // The dot is updated before the page switch, and onPageSelected selects the same dot
            // again when the page settles.
            selectTargetIndicator(item)
            this@OpenCustomBanner3.mViewPager.currentItem = item
        }
        (context as? LifecycleOwner)?.let { observe(it, onLoopTick) } ?: observeForever(onLoopTick)
    })

    fun autoRun() {
        autoRun = true
        // Stopping first clears any pending tick, so calling this again restarts the countdown
        // rather than posting twice.
        stopLoop()
        prepareLoop()
    }

    /**
     * 设置数据集总长度
     */
    fun setSourceSize(
        size: Int,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
    ) {
        // Dots are rebuilt for the new size before the adapter counts change.
        if (showIndicator) {
            preparePointIndicator(size, colorFocusStr, colorUnFocusStr)
        }
        // The old and new adapter counts give the notify ranges. Going from 5 to 3 changes 0..2
        // and removes 3..4.
        val oldCount = getSizeInAdapter()
        sourcesSize = size
        val newCount = getSizeInAdapter()
        // Equal counts only rebind the existing positions.
        if (oldCount == newCount) {
            mAdapter.notifyItemRangeChanged(0, newCount)
        } else if (oldCount > newCount) {
            mAdapter.notifyItemRangeChanged(0, newCount)
            mAdapter.notifyItemRangeRemoved(newCount, oldCount - newCount)
        } else {
            mAdapter.notifyItemRangeChanged(0, oldCount)
            mAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount)
        }
    }

    private fun preparePointIndicator(
        size: Int,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
    ) {
        indicatorContainer.removeAllViews()
        // A single dot is hidden, but the provider still creates it.
        if (size < 2) {
            indicatorContainer.gone()
        } else {
            indicatorContainer.visible()
        }
        indicatorProvider.prepareIndicatorView(
            context,
            indicatorContainer,
            size,
            colorFocusStr,
            colorUnFocusStr
        )
    }

    fun tryResumeLoop() {
        if (autoRun && !isRunning) {
            stopLoop()
            prepareLoop()
        }
    }

    fun stopLoop() {
        isRunning = false
        vpHandler.stop()
    }

    private fun prepareLoop() {
        // No paging for 0 or 1 items, and isRunning stays false in that case, so a later
        // tryResumeLoop can try again.
        if (getSizeInAdapter() > 1) {
            vpHandler.start()
            isRunning = true
        }
    }

    /**
     * Timer that drives auto paging, with its own isRunning guard independent of the banner's.
     */
    class LooperHandler(loopLiveData: MutableLiveData<Boolean>) {

        private var isRunning = false
        /**
         * The no-argument Handler binds to the Looper of the constructing thread, which is where
         * every tick is posted.
         */
        private val handler = Handler()
        var interval: Long = DEFAULT_LOOP_INTERVAL
        private val looper = LooperRunnable(loopLiveData, this)

        fun start() {
            // The guard keeps repeated start calls from posting the runnable twice.
            if (!isRunning) {
                isRunning = true
                handler.postDelayed(looper, interval)
            }
        }

        fun stop() {
            if (isRunning) {
                isRunning = false
                handler.removeCallbacks(looper)
            }
        }

        private class LooperRunnable(
            private val loopLiveData: MutableLiveData<Boolean>,
            private val looperHandler: LooperHandler,
        ) : Runnable {
            override fun run() {
                // Every assignment is delivered to active observers, even though the value is
                // always true.
                loopLiveData.value = true
                // Reschedules itself, so ticks continue until stop removes the pending callback.
                looperHandler.handler.postDelayed(this, looperHandler.interval)
            }
        }

    }

    ///--///--///--///--///--///--///--///

    ///--///--///--///--///--///--///--/// 位置

    /**
     * 为了实现循环的位置索引
     * 真实的指定的位置索引 = adapter.position % sourcesSize
     */
    fun getRealPositionInAdapter(position: Int): Int {
        // With one or no items the position is returned unchanged, which also avoids a modulo by
        // zero.
        if (sourcesSize <= 1) {
            return position
        }
        return position % sourcesSize
    }

    /**
     * Examples: 3 items give 3, or 30000 with infiniteLoop, and 1 item gives 1 in either mode.
     */
    private fun getSizeInAdapter(): Int {
        if (sourcesSize <= 1) {
            return sourcesSize
        }
        // 无限循环时放大条目数
        return if (infiniteLoop) sourcesSize * 10000 else sourcesSize
    }

    ///--///--///--///--///--///--///--///

    ///--///--///--///--///--///--///--/// 内部vp

    init {
        // The lifecycle observer is registered only when the context is a LifecycleOwner.
        val observer = BannerLooperLifecycleObserver3(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(observer)
        addView(mViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the pager, so the FrameLayout draws the dots on top of the pages.
        indicatorContainer = LinearLayout(context)
        addView(
            indicatorContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = DensityUtil.dip2px(context, 10f)
            })

        mViewPager.setSafeAdapter(mAdapter)
        // Keeps three pages on each side of the current one laid out.
        mViewPager.offscreenPageLimit = 3
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Manual swipes update the dots through this callback as well.
            override fun onPageSelected(position: Int) {
                selectTargetIndicator(position)
            }
        })
    }

    fun setInstantiateItemFunc(instantiateItemFunc: (container: ViewGroup) -> BannerVH) {
        this.instantiateItemFunc = instantiateItemFunc
    }

    private fun instantiateItemFunc(container: ViewGroup): BannerVH {
        // Without a factory, each page is an empty View whose holder has no bind action.
        return instantiateItemFunc?.invoke(container) ?: BannerVH(View(context))
    }

    inner class BannerAdapter :
        RecyclerView.Adapter<BannerVH>() {
        override fun getItemCount() = getSizeInAdapter()

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerVH {
            return instantiateItemFunc(container)
        }

        override fun onBindViewHolder(viewHolder: BannerVH, position: Int) {
            // bind always receives a data index, never an inflated adapter position.
            viewHolder.bind(getRealPositionInAdapter(position))
        }
    }

    ///--///--///--///--///--///--///--///

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts paging when the view returns to a window, but only if autoRun was requested.
        tryResumeLoop()
    }

    override fun onDetachedFromWindow() {
        // The timer is stopped so no ticks are posted while the view is off screen.
        stopLoop()
        super.onDetachedFromWindow()
    }

    fun noOp() {
    }

    ///--///--///--///--///--///--///--/// 指示器

    interface IndicatorProvider {
        /**
         * Implementations add one child per item into the container; selectIndicator is later
         * called with data indexes from 0 to size minus 1.
         */
        fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String? = null,
            colorUnFocusStr: String? = null,
        )

        fun selectIndicator(indicatorContainer: LinearLayout, selectedPosition: Int)
    }

    /**
     * 默认实现
     */
    class DefaultIndicatorProvider : IndicatorProvider {

        private val pointW = 7.5f.dpToPx().toInt()
        private val pointH = 7.5f.dpToPx().toInt()
        private val pointMargin = 5f.dpToPx().toInt()

        override fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String?,
            colorUnFocusStr: String?,
        ) {
            // Because the do-while body runs at least once, this guard keeps a size of 0 from
            // adding a dot.
            if (size <= 0) {
                return
            }
            var i = 0
            do {
                PointIndicatorView(context, colorFocusStr, colorUnFocusStr).apply {
                    val lp = LinearLayout.LayoutParams(
                        pointW,
                        pointH
                    )
                    // The first dot starts focused, and each following dot gets a start margin for
                    // spacing.
                    if (i == 0) {
                        isFocus = true
                    } else {
                        isFocus = false
                        lp.marginStart = pointMargin
                    }
                    layoutParams = lp
                    indicatorContainer.addView(this)
                }
            } while (++i < size)
        }

        override fun selectIndicator(
            indicatorContainer: LinearLayout,
            selectedPosition: Int,
        ) {
            val size = indicatorContainer.childCount
            if (size <= 0) {
                return
            }
            var i = 0
            do {
                // The cast requires the container to hold only PointIndicatorView children. An
                // index outside the child range leaves every dot unfocused.
                val child = indicatorContainer.getChildAt(i) as PointIndicatorView
                child.isFocus = i == selectedPosition
            } while (++i < size)
        }
    }

    class PointIndicatorView(
        context: Context,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
    ) : View(context) {

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and null
         * falls back to these defaults.
         */
        private val colorFocus = Color.parseColor(colorFocusStr ?: "#FFFFFFFF")
        private val colorUnFocus = Color.parseColor(colorUnFocusStr ?: "#66000000")
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#B3FFFFFF")
            strokeWidth = 0.5f.dpToPx()
        }
        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val dirtyRectF = RectF()
        private val rx: Float = DensityUtil.dip2px(context, 3.5f).toFloat()
        var isFocus: Boolean = false
            set(value) {
                field = value
                pointPaint.color = if (value) colorFocus else colorUnFocus
                invalidate()
            }

        init {
            pointPaint.color = colorUnFocus
        }

        override fun onDraw(canvas: Canvas) {
            // The circle is centred in the view's own bounds with a fixed radius, whatever size
            // the layout params give.
            dirtyRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawCircle(dirtyRectF.centerX(), dirtyRectF.centerY(), rx, pointPaint)
            // Unfocused dots get an extra outline ring drawn over the fill.
            if (!isFocus) {
                canvas.drawCircle(dirtyRectF.centerX(), dirtyRectF.centerY(), rx, strokePaint)
            }
        }

        fun noOp() {
            return
        }
    }

    ///--///--///--///--///--///--///--///

    class BannerVH(
        itemView: View,
        private val bindDataAction: ((position: Int) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binding is a no-op when the holder was created without an action.
         */
        fun bind(position: Int) {
            bindDataAction?.invoke(position)
        }
    }


}
