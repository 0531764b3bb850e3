/*
 * A FrameLayout that shows a ViewPager2 carousel, with an optional row of point indicators at the
 * bottom and optional timed auto-advance. Callers supply page views through setInstantiateItemFunc
 * and then call setSourceSize with the real item count. With infiniteLoop on, the adapter reports
 * that count times 10000, and each adapter position is mapped back by modulo before binding or
 * selecting an indicator. A LooperHandler posts a tick into LiveData every loopInterval, and the
 * tick observer moves to the next page. Touches, window attach and detach pause or resume those
 * ticks.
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
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.setSafeAdapter
import com.quarinex.component.base.exts.show
import com.quarinex.component.util.DensityUtil

class OpenCustomBanner(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mAdapter: BannerAdapter
    private val mViewPager: ViewPager2

    private val indicatorContainer: LinearLayout

    /**
     * Schedules the repeating ticks that feed vpLoopLiveData.
     */
    private val vpHandler: LooperHandler

    /**
     * Set only by autoRun(); until then touches and tryResumeLoop never start ticking.
     */
    private var autoRun = false

    /**
     * True while prepareLoop has scheduled ticks, so tryResumeLoop can skip a running loop.
     */
    private var isRunning = false

    /**
     * Real data count, from which getSizeInAdapter and getRealPositionInAdapter derive every
     * adapter number.
     */
    private var sourcesSize = 0

    var loopInterval: Long = DEFAULT_LOOP_INTERVAL
        set(value) {
            // Forwarded to the handler, so the next postDelayed uses it; a tick already posted
            // keeps its old delay.
            vpHandler.interval = value
            field = value
        }

    /**
     * enable loop, if true, item count will be
     * sourcesSize * 10000. default false
     */
    var infiniteLoop: Boolean = false

    /**
     * if true, point indicators are shown for the items
     * (hidden when item count is less than 2). default false
     */
    var showIndicator: Boolean = false


    /**
     * When null, the adapter creates blank View pages.
     */
    private var instantiateItemFunc: ((container: ViewGroup) -> BannerVH)? = null

    var indicatorProvider: IndicatorProvider = DefaultIndicatorProvider()

    init {
        mAdapter = BannerAdapter()
        mViewPager = ViewPager2(context)

        val bannerLooperLifecycleObserver = BannerLooperLifecycleObserver2(this)

        (context as? LifecycleOwner)?.lifecycle?.addObserver(bannerLooperLifecycleObserver)

        // The pager is added before the indicator container, so the indicators draw on top of the
        // pages.
        addView(mViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        indicatorContainer = LinearLayout(context)
        val indicatorParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = DensityUtil.dp2px(context, 6f)
        }

        addView(indicatorContainer, indicatorParams)

        mViewPager.setSafeAdapter(mAdapter)
        mViewPager.offscreenPageLimit = 3
        mViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires for swipes and programmatic moves alike; position is an adapter position,
            // which selectTargetIndicator maps to a data index.
            override fun onPageSelected(position: Int) {
                selectTargetIndicator(position)
            }
        })


        // Each tick sets true; LiveData delivers it to the observer even though the value never
        // changes.
        val vpLoopLiveData = MutableLiveData<Boolean>()
        // When the context is a LifecycleOwner, ticks go through LiveData, so page advances reach
        // this observer only while the owner is at least started; otherwise it observes without an
        // owner.
        val onLoopTick = Observer<Boolean> {
            val curPosition = mViewPager.currentItem
            var setPosition = (curPosition + 1)
            // Wraps only at the adapter's last position: 4 items without infiniteLoop go 3 to 0,
            // while with it they wrap only at 39999.
            if (curPosition == getSizeInAdapter() - 1) {
                setPosition = 0
            }

            selectTargetIndicator(setPosition)
            mViewPager.currentItem = setPosition
        }
        (context as? LifecycleOwner)?.let { vpLoopLiveData.observe(it, onLoopTick) } ?: vpLoopLiveData.observeForever(onLoopTick)

        // Ticks from this handler reach onLoopTick through vpLoopLiveData.
        vpHandler = LooperHandler(vpLoopLiveData)
    }

    fun setInstantiateItemFunc(instantiateItemFunc: ((container: ViewGroup) -> BannerVH)) {
        this.instantiateItemFunc = instantiateItemFunc
    }

    fun setPageMargin(pageMargin: Int){
        // Replaces any previous page transformer; the margin is in pixels.
        mViewPager.setPageTransformer(MarginPageTransformer(pageMargin))
    }

    fun supportManualScroll(support: Boolean) {
        // Blocks swiping only; auto-advance still moves pages.
        mViewPager.isUserInputEnabled = support
    }

    /**
     * After autoRun(), a press pauses ticking and a release or cancel restarts it with a full
     * interval delay; the event is still dispatched either way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!autoRun) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                stopLoop()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                prepareLoop()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stopping first clears a posted tick, so the first advance comes one full interval after this
     * call; with fewer than 2 items nothing starts.
     */
    fun autoRun() {
        autoRun = true
        stopLoop()
        prepareLoop()
    }

    /**
     * Colors are strings that PointIndicatorView parses with Color.parseColor; null keeps its
     * defaults. showIndicator is read here, so the row is built only if it is true at this call.
     */
    fun setSourceSize(size: Int, colorFocusStr: String? = null, colorUnFocusStr: String? = null) {
        if (showIndicator) {
            preparePointIndicator(
                size,
                colorFocusStr,
                colorUnFocusStr
            )
        }

        // Notifies only the difference between the old and new adapter counts. Going from 5 to 3
        // updates items 0 to 2 and removes 2 items at position 3.
        val oldCount = getSizeInAdapter()
        sourcesSize = size
        val newCount = getSizeInAdapter()
        if (oldCount == newCount) {
            mAdapter.notifyItemRangeChanged(0, newCount)
        } else if (oldCount > newCount) {
            mAdapter.notifyItemRangeChanged(0, newCount)
            mAdapter.notifyItemRangeRemoved(newCount, oldCount - newCount)
        } else {
            // On a first call oldCount is 0, so nothing changes and all new items are inserted; 2
            // to 4 items with infiniteLoop changes 0..19999 and inserts 20000 at 20000.
            mAdapter.notifyItemRangeChanged(0, oldCount)
            mAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount)
        }
    }

    inner class BannerAdapter : RecyclerView.Adapter<BannerVH>() {
        override fun getItemCount(): Int = getSizeInAdapter()

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerVH {
            // Calls the private instantiateItemFunc method, which falls back to a blank page when
            // no creator is set.
            return instantiateItemFunc(container)
        }

        override fun onBindViewHolder(viewHolder: BannerVH, position: Int) {
            // The callback gets the data index: with 3 items, adapter position 7 binds index 1.
            viewHolder.bind(getRealPositionInAdapter(position))
        }
    }

    /**
     * Holds one page and an optional callback taking the data index; bind does nothing without a
     * callback.
     */
    class BannerVH(
        itemView: View,
        private val bindDataAction: ((Int) -> Unit)? = null
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            bindDataAction?.invoke(position)
        }
    }

    /**
     * The row is rebuilt from empty each time; a single item still gets a point, but the row is
     * hidden.
     */
    private fun preparePointIndicator(size: Int, colorFocusStr: String? = null, colorUnFocusStr: String? = null) {
        indicatorContainer.removeAllViews()

        if (size < 2) {
            indicatorContainer.hide()
        } else {
            indicatorContainer.show()
        }

        indicatorProvider.prepareIndicatorView(context, indicatorContainer, size, colorFocusStr, colorUnFocusStr)
    }

    /**
     * Restarts only when autoRun is on and no loop is running; stopping first drops any stale
     * posted tick.
     */
    fun tryResumeLoop() {
        if (autoRun && !isRunning) {
            stopLoop()
            prepareLoop()
        }
    }

    private fun selectTargetIndicator(p: Int) {
        if (showIndicator) {
            val realPosition = getRealPositionInAdapter(p)
            indicatorProvider.selectIndicator(indicatorContainer, realPosition)
        }
    }

    /**
     * Clears isRunning so a later tryResumeLoop or touch release can restart.
     */
    fun stopLoop() {
        isRunning = false
        vpHandler.stop()
    }

    /**
     * With 0 or 1 items nothing is scheduled and isRunning stays false.
     */
    private fun prepareLoop() {
        if (sourcesSize > 1) {
            vpHandler.start()
            isRunning = true
        }
    }

    /**
     * get real position in adapter datas
     */
    fun getRealPositionInAdapter(position: Int): Int {
        // Counts of 0 or 1 pass the position through, which avoids a modulo by zero; with 4 items,
        // 10002 maps to 2.
        return if (sourcesSize <= 1) {
            position
        } else {
            position % sourcesSize
        }
    }

    /**
     * get real count in adapter datas
     */
    private fun getSizeInAdapter(): Int {
        // Counts of 0 and 1 are never multiplied; 3 items with infiniteLoop report 30000.
        return if (sourcesSize <= 1) {
            sourcesSize
        } else {
            if (infiniteLoop) sourcesSize * 10000
            else sourcesSize
        }
    }

    private fun instantiateItemFunc(container: ViewGroup): BannerVH {
        val itemViewCreator = instantiateItemFunc
        return if (itemViewCreator == null) {
            BannerVH(View(context))
        } else {
            itemViewCreator.invoke(container)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryResumeLoop()
    }

    override fun onDetachedFromWindow() {
        // Ticks stop while the view is off screen; onAttachedToWindow resumes them through
        // tryResumeLoop.
        stopLoop()
        super.onDetachedFromWindow()
    }

    fun reset() {
    }

    /**
     * Draws one rounded rectangle filling its bounds. Both colors are parsed once at construction,
     * so a malformed string throws IllegalArgumentException there.
     */
    class PointIndicatorView(context: Context, colorFocusStr: String? = null, colorUnFocusStr: String? = null) : View(context) {
        private val colorFocus = Color.parseColor(colorFocusStr ?: "#FFFFFFFF")
        private val colorUnFocus = Color.parseColor(colorUnFocusStr ?: "#B3FFFFFF")
        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val dirtyRectF = RectF()

        private val rx = DensityUtil.dp2px(context, 2.5f).toFloat()

        /**
         * Swapping the paint color and invalidating makes focus changes redraw immediately.
         */
        var isFocus: Boolean = false
            set(value) {
                field = value
                pointPaint.color = if (field) colorFocus else colorUnFocus
                invalidate()
            }

        init {
            pointPaint.color = colorUnFocus
        }

        override fun onDraw(canvas: Canvas) {
            // The rect is reset on every draw, so it follows the current size.
            dirtyRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(dirtyRectF, rx, rx, pointPaint)
        }

        fun release() {}
    }

    /**
     * prepareIndicatorView receives an emptied container, and selectIndicator receives a data
     * index, not an adapter position.
     */
    interface IndicatorProvider {
        fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String? = null,
            colorUnFocusStr: String? = null
        )

        fun selectIndicator(
            indicatorContainer: LinearLayout,
            selectedPosition: Int
        )
    }

    // start navigation indicator area
    /**
     * default indicator
     */
    class DefaultIndicatorProvider : IndicatorProvider {
        /**
         * Each point is a 6dp by 2dp bar, with a 2dp gap between points.
         */
        private val pointW = dp(6f).toInt()
        private val pointH = dp(2f).toInt()
        private val pointMargin = dp(2f).toInt()

        override fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String?,
            colorUnFocusStr: String?
        ) {
            for (i in 0 until size) {
                val indicator = PointIndicatorView(context, colorFocusStr, colorUnFocusStr)
                val indicatorParams = LinearLayout.LayoutParams(pointW, pointH)
                // The first point starts focused, and only the later points get a start margin, so
                // gaps fall between points.
                if (i == 0) {
                    indicator.isFocus = true
                } else {
                    indicator.isFocus = false
                    indicatorParams.marginStart = pointMargin
                }
                indicator.layoutParams = indicatorParams
                indicatorContainer.addView(indicator)
            }
        }

        /**
         * Every child is cast to PointIndicatorView, so the container must hold only views this
         * provider added; only the child at selectedPosition is focused.
         */
        override fun selectIndicator(indicatorContainer: LinearLayout, selectedPosition: Int) {
            val childCount = indicatorContainer.childCount
            for (i in 0 until childCount) {
                val child = indicatorContainer.getChildAt(i) as PointIndicatorView
                child.isFocus = i == selectedPosition
            }
        }
    }
    // end navigation indicator area


    companion object {
        const val TAG = "CustomStoreBanner"

        /**
         * Three seconds between automatic page advances.
         */
        private const val DEFAULT_LOOP_INTERVAL = 3000L
    }


    // start player-loop handler area
    class LooperHandler(loopLiveData: MutableLiveData<Boolean>) {
        var interval = DEFAULT_LOOP_INTERVAL
        /**
         * A no-argument Handler binds to the looper of the thread that builds the banner.
         */
        private val H = Handler()
        /**
         * Each run publishes a tick, then reposts itself, so ticks repeat until stop removes the
         * runnable.
         */
        private val looper = object : Runnable {
            override fun run() {
                loopLiveData.value = true
                H.postDelayed(this, interval)
            }
        }
        /**
         * Guards against posting the runnable twice, which would double the tick rate.
         */
        private var isRunning = false

        fun start() {
            if (!isRunning) {
                isRunning = true
                H.postDelayed(looper, interval)
            }
        }

        fun stop() {
            if (isRunning) {
                isRunning = false
                H.removeCallbacks(looper)
            }
        }
    }
    // end player-loop handler area
}
