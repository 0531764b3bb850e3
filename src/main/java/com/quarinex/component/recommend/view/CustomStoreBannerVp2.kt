/*
 * A ViewPager2 carousel that pages through a caller-defined number of items, can repeat them
 * endlessly, can advance on a timer, and can show a row of bar indicators. The caller sets the
 * count with setSourceSize and supplies holders through setInstantiateItemFunc. The adapter maps
 * each adapter position back to a real index by modulo. A LooperHandler posts repeating ticks into
 * a MutableLiveData, whose observer runs onLoopTick to move one page. Touches, window
 * attach/detach and prepareLoop stop and restart that timer. A pluggable IndicatorProvider builds
 * the indicators and highlights the selected one.
 */
package com.quarinex.component.recommend.view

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
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.setSafeAdapter
import com.quarinex.component.base.exts.show

class CustomStoreBannerVp2 constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollableHost(context, attrs) {

    val viewPager: ViewPager2

    private var instantiateItemFunc: ((container: ViewGroup) -> BannerVH)? = null

    private val mAdapter = BannerAdapter()
    private var sourcesSize: Int = 0
    private var autoRun: Boolean = false
    private var supportManualScroll = true

    var infiniteLoop = false
    var showIndicator = false

    var indicatorProvider: IndicatorProvider = DefaultIndicatorProvider()

    private val indicatorContainer: LinearLayout

    var onPageSelectCallback: ((position: Int) -> Unit)? = null

    private var bannerLooperLifecycleObserver: BannerLooperLifecycleObserver

    private val vpHandler: LooperHandler

    /**
     * Moves one page past the current item, wrapping to 0 at the last adapter position. With 3
     * sources and no infinite loop, item 2 goes to 0. With infiniteLoop the adapter size is 30000,
     * so the wrap happens only at 29999.
     */
    private fun onLoopTick(t: Boolean?) {
        var currentItem = viewPager.currentItem

        var nextItem = viewPager.currentItem + 1
        if (currentItem == sizeInAdapter - 1) {
            //到达最后一个item
            nextItem = 0
        }

        updateIndicator(nextItem)
        viewPager.currentItem = nextItem
    }

    /**
     * Registers the same loop observer on an owner other than the context, in addition to the
     * registration made in init.
     */
    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(bannerLooperLifecycleObserver)
    }

    init {
        viewPager = ViewPager2(context)

        bannerLooperLifecycleObserver = BannerLooperLifecycleObserver(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(bannerLooperLifecycleObserver)

        // The pager is added before the indicator container, so the indicators draw over it at
        // bottom-center.
        addView(viewPager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        indicatorContainer = LinearLayout(context)
        val llParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = DEFAULT_INDICATOR_MARGIN.dp.toInt()
        }
        addView(indicatorContainer, llParams)
        viewPager.setSafeAdapter(mAdapter)
        viewPager.offscreenPageLimit = 3
        // This callback fires for both swipes and programmatic changes, so the indicators and the
        // caller's callback stay in step with every page change.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
                onPageSelectCallback?.invoke(position)
            }
        })

        val loopLiveData = MutableLiveData<Boolean>()
        // When the context is a LifecycleOwner, ticks go through LiveData, so onLoopTick runs only
        // while that owner is at least STARTED; otherwise the ticks are observed without an owner.
        val contextOwner = context as? LifecycleOwner
        if (contextOwner != null) {
            loopLiveData.observe(contextOwner) { onLoopTick(it) }
        } else {
            loopLiveData.observeForever { onLoopTick(it) }
        }
        // Built last because its runnable writes into loopLiveData, whose observers are already
        // attached above.
        vpHandler = LooperHandler(loopLiveData)

    }

    // With infinite loop the adapter reports a large multiple of the real size
    private val sizeInAdapter: Int
        get() = if (sourcesSize <= 1) sourcesSize else if (infiniteLoop) sourcesSize * 10000 else sourcesSize


    /**
     * If no factory was set, the adapter gets an empty View with no bind action, so the factory
     * must be set before the first holders are created.
     */
    private fun makeBannerVH(container: ViewGroup): BannerVH {
        return instantiateItemFunc?.invoke(container) ?: BannerVH(View(context))
    }

    fun setSupportManualScroll(supportManualScroll: Boolean) {
        this.supportManualScroll = supportManualScroll
    }

    /**
     * The item count comes from sizeInAdapter, and every bind receives the real source index,
     * never the large adapter position.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerVH>() {

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerVH {
            return makeBannerVH(container)
        }

        override fun onBindViewHolder(viewHolder: BannerVH, position: Int) {
            viewHolder.bind(getRealPositionInAdapter(position))
        }

        override fun getItemCount(): Int {
            return sizeInAdapter
        }
    }

    /**
     * bind passes the index it is given straight to the action, and the adapter has already
     * reduced that index to a real one; with a null action binding does nothing.
     */
    class BannerVH(
        itemView: View,
        private val bindDataAction: ((indexInLargeAdapter: Int) -> Unit)? = null
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(positionInAdapter: Int) {
            bindDataAction?.invoke(positionInAdapter)
        }
    }

    /**
     * With 4 sources, position 9 maps to 1. For 0 or 1 sources the position is returned as is,
     * which also avoids a modulo by zero.
     */
    fun getRealPositionInAdapter(position: Int): Int {
        return if (sourcesSize <= 1) position else position % sourcesSize
    }

    private fun updateIndicator(position: Int) {
        if (showIndicator) {
            val realPointPos = getRealPositionInAdapter(position)
            indicatorProvider.selectIndicator(indicatorContainer, realPointPos)
        }
    }

    fun setDotBottom(bottom: Float) {
        (indicatorContainer.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = bottom.dp.toInt()
    }

    /**
     * While auto-run is on and manual scrolling is off, every touch is refused before it reaches
     * the pager. Otherwise a finger down pauses the timer and up or cancel restarts it, so the
     * banner does not advance mid-drag. Without auto-run, touches pass through untouched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (autoRun) {
            if (!supportManualScroll) {
                return false
            }
            when (ev?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
                MotionEvent.ACTION_DOWN -> stopLoop()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stopping before starting leaves at most one pending tick; posting twice would double the
     * advance rate.
     */
    fun prepareLoop() {
        this.autoRun = true
        stopLoop()
        startLoop()
    }

    /**
     * Indicators are rebuilt only if showIndicator is already true when this is called.
     */
    fun setSourceSize(size: Int) {
        sourcesSize = size
        if (showIndicator) {
            preparePointIndicator(size)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * With fewer than 2 items the indicators are hidden. When the child count already matches,
     * only the highlight moves; otherwise all bars are recreated.
     */
    private fun preparePointIndicator(size: Int) {
        if (size < 2) {
            indicatorContainer.hide()
        } else {
            indicatorContainer.show()
            val realPointPos = getRealPositionInAdapter(viewPager.currentItem)
            if (size == indicatorContainer.childCount) {
                indicatorProvider.selectIndicator(indicatorContainer, realPointPos)
            } else {
                indicatorContainer.removeAllViews()
                indicatorProvider.prepareIndicatorView(
                    context,
                    indicatorContainer,
                    size,
                    realPointPos
                )
            }
        }
    }

    /**
     * Restarts only if prepareLoop enabled auto-run; the stop first prevents a duplicate pending
     * tick.
     */
    fun tryResumeLoop() {
        if (autoRun) {
            stopLoop()
            startLoop()
        }
    }

    fun stopLoop() {
        vpHandler.stop()
    }

    /**
     * With zero or one source there is nothing to page through, so no tick is scheduled.
     */
    private fun startLoop() {
        if (sourcesSize > 1){
            vpHandler.start()
        }
    }

    /**
     * The runnable reads interval each time it reposts, so a new value applies from the next
     * scheduled tick.
     */
    var loopInterval = DEFAULT_LOOP_INTERVAL
        set(value) {
            vpHandler.interval = value
            field = value
        }

    /**
     * Handler() is bound to the looper of the thread that builds this object, here the view's
     * thread. Each run publishes a tick and reposts itself, so ticks keep coming every interval
     * until stop removes the runnable.
     */
    class LooperHandler(loopLiveData: MutableLiveData<Boolean>) {
        var interval = DEFAULT_LOOP_INTERVAL
        private val handler = Handler()
        private val looper = object : Runnable {
            override fun run() {
                loopLiveData.value = true
                handler.postDelayed(this, interval)
            }
        }

        fun start() {
            handler.postDelayed(looper, interval)
        }

        fun stop() {
            handler.removeCallbacks(looper)
        }
    }

    interface IndicatorProvider {

        fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            currentSelected: Int
        )

        fun selectIndicator(indicatorContainer: LinearLayout, selectedPosition: Int)
    }

    class DefaultIndicatorProvider : IndicatorProvider {

        /**
         * Each bar is 6dp wide and 2dp tall, with a 2dp gap before every bar except the first.
         */
        private val pointW = 6f.dp.toInt()
        private val pointH = 2f.dp.toInt()
        private val pointMargin = 2f.dp.toInt()

        override fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            currentSelected: Int
        ) {
            // Bars are appended to whatever the container already holds; preparePointIndicator
            // clears it first. The final selectIndicator call replaces the provisional first-bar
            // focus with currentSelected.
            if (size > 0) {
                for (i in 0 until size) {
                    val pointView = PointIndicatorView(context)
                    val layoutParams = LinearLayout.LayoutParams(pointW, pointH)
                    if (i == 0) {
                        pointView.isFocus = true
                    } else {
                        layoutParams.marginStart = pointMargin
                        pointView.isFocus = false
                    }
                    pointView.layoutParams = layoutParams
                    indicatorContainer.addView(pointView)
                }
            }
            selectIndicator(indicatorContainer, currentSelected)
        }

        override fun selectIndicator(
            indicatorContainer: LinearLayout,
            selectedPosition: Int
        ) {
            // Every child must be a PointIndicatorView, since each child is cast. Exactly the
            // child at selectedPosition is focused, and a position outside the range leaves all
            // bars unfocused.
            indicatorContainer.childCount.takeIf { it > 0 }?.let { size ->
                for (i in 0 until size) {
                    val pv = indicatorContainer.getChildAt(i) as PointIndicatorView
                    pv.isFocus = i == selectedPosition
                }
            }
        }

    }

    /**
     * Fills its whole bounds with a rounded rectangle of 2.5dp corner radius, in opaque white when
     * focused and translucent white otherwise.
     */
    class PointIndicatorView(context: Context) : View(context) {

        private val colorFocus = Color.parseColor("#FFFFFFFF")
        private val colorUnFocus = Color.parseColor("#B3FFFFFF")
        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val dirtyRectF = RectF()
        private val rx = 2.5f.dp

        init {
            pointPaint.color = colorUnFocus
        }

        /**
         * Changing focus swaps the paint color and invalidates, so the bar redraws with the new
         * color.
         */
        var isFocus: Boolean = false
            set(value) {
                field = value
                pointPaint.color = if (value) colorFocus else colorUnFocus
                invalidate()
            }

        override fun onDraw(canvas: Canvas) {
            dirtyRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(dirtyRectF, rx, rx, pointPaint)
        }
    }

    companion object {
        const val TAG = "CustomStoreBanner"
        private const val DEFAULT_LOOP_INTERVAL = 3000L
        private const val DEFAULT_INDICATOR_MARGIN = 6f
    }

    fun setInstantiateItemFunc(instantiateItemFunc: (container: ViewGroup) -> BannerVH) {
        this.instantiateItemFunc = instantiateItemFunc
    }

    /**
     * Resumes auto-advance when the view returns to a window, but only if prepareLoop enabled it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryResumeLoop()
    }

    /**
     * Detaching removes the pending tick, so no page changes are posted while the view is off
     * screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoop()
    }

}
