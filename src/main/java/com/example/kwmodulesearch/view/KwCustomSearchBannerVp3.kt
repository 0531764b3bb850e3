/*
 * Hosts a ViewPager2 banner with an optional row of dot indicators and a timed auto-advance.
 * Callers supply a view holder factory through setInstantiateItemFunc and the item count through
 * setSourceSize; the adapter maps each page position back to a data index with a modulo, and with
 * infiniteLoop it multiplies the page count by 10000. LooperHandler posts a repeating runnable
 * that pushes true into a LiveData, and the observer built in init advances the pager and the
 * indicator on each tick. Looping starts only after autoRun(), pauses on touch-down and detach,
 * resumes on touch-up, cancel and attach, and needs more than one item.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.example.kwmodulesearch.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.makeGone
import com.quarinex.component.base.exts.makeVisible
import com.quarinex.component.base.exts.setSafeAdapter
import com.quarinex.component.util.DensityUtil

/**
 * 自定义banner
 * 使用ViewPager2，支持设置左右边距，无限轮播
 */
class KwCustomSearchBannerVp3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        const val TAG = "KwCustomOrderBannerVp3"

        //默认的轮播间隔
        private const val DEFAULT_LOOP_INTERVAL = 3000L
    }

    // 是否支持无限轮播
    /**
     * - true ：轮播模式（adapter数量变为数据长度的10000倍，通过当前下标判断相对adapter下标）
     * - false ：关闭
     */
    var infiniteLoop: Boolean = false

    // 轮播间隔
    var loopInterval: Long = DEFAULT_LOOP_INTERVAL
        set(value) {
            // The runnable reads interval each time it reposts, so a new value takes effect from
            // the next scheduled tick without restarting the loop.
            vpHandler.interval = value
            field = value
        }

    // 是否显示指示器
    var showIndicator: Boolean = false

    // 指示器提供者，非null
    var indicatorProvider: IndicatorProvider = DefaultIndicatorProvider()

    // ViewHolder创建回调
    private var instantiateItemFunc: ((container: ViewGroup) -> BannerVH)? = null

    /**
     * These are created in declaration order before the init block runs, which then adds the pager
     * and the indicator row as children.
     */
    private val mAdapter = BannerAdapter()
    private val mViewPager = ViewPager2(context)
    private val indicatorContainer = LinearLayout(context)

    // 轮播实现的逻辑
    private val vpHandler: LooperHandler

    /**
     * vp
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerVH>() {
        /**
         * Delegates to createViewHolder, which falls back to a blank View holder when no factory
         * has been set.
         */
        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerVH {
            return createViewHolder(container)
        }

        override fun getItemCount(): Int {
            // 无限轮播模式：数量为数据长度的10000倍，通过下标计算出真实数据位置
            return getSizeInAdapter()
        }

        override fun onBindViewHolder(viewHolder: BannerVH, position: Int) {
            // Binds the real data index; for example, with 3 items and infiniteLoop on, page 7
            // binds index 1.
            viewHolder.bind(getRealPositionInAdapter(position))
        }
    }

    /**
     * itemVH
     */
    class BannerVH(itemView: View, private val bindDataAction: ((Int) -> Unit)? = null) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * 绑定数据
         */
        fun bind(index: Int) {
            // When no bind action was given, the holder shows its view unchanged.
            bindDataAction?.invoke(index)
        }
    }

    /**
     * handler轮播工具类
     * @param loopLiveData MutableLiveData<Boolean> 用于将轮播结果发送出去并在生命周期内处理
     * @property handler Handler
     * @property interval Long
     */
    class LooperHandler(
        loopLiveData: MutableLiveData<Boolean>,
    ) {
        // 轮播 interval
        var interval = DEFAULT_LOOP_INTERVAL

        // 用于轮播的 handler 对象
        private val handler = Handler()

        /**
         * 轮播执行 runnable
         */
        private class LooperRunnable(
            private val loopLiveData: MutableLiveData<Boolean>,
            private val looperHandler: LooperHandler,
        ) : Runnable {
            override fun run() {
                // setValue must run on the main thread, which holds here because the Handler takes
                // the Looper of the thread that builds the banner, normally the UI thread.
                loopLiveData.setValue(true)
                // Reposting itself keeps one chain of ticks every interval milliseconds until stop
                // removes it.
                looperHandler.handler.postDelayed(this, looperHandler.interval)
            }
        }

        /**
         * One runnable instance is reused, so removeCallbacks in stop drops both a pending first
         * post and any self-repost.
         */
        private val looper: LooperRunnable = LooperRunnable(loopLiveData, this)

        /**
         * autoRun and tryResumeLoop call stop before start, so that at most one chain is pending
         * on those paths.
         */
        fun start() {
            handler.postDelayed(looper, interval)
        }

        fun stop() {
            handler.removeCallbacks(looper)
        }
    }

    init {
        // The observer is registered only when the context is a LifecycleOwner.
        val observer = KwSearchBannerLooperLifecycleObserver3(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(observer)

        // vp
        addView(mViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 指示器
        addView(
            indicatorContainer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Centres the dots at the bottom, 7.5dp above the lower edge.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dpToPx(7.5f).toInt()
            }
        )

        mViewPager.apply {
            setSafeAdapter(mAdapter)
            // 预加载
            offscreenPageLimit = 3
            // 滚动到
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fires for manual swipes and for programmatic page changes alike, keeping the
                    // dots in step with the pager.
                    updateIndicator(position)
                }
            })
        }

        // Carries ticks from LooperHandler to the pager so that page changes happen through the
        // observer below.
        val loopLiveData = MutableLiveData<Boolean>()
        // When the context implements LifecycleOwner, ticks reach the observer only while the owner
        // is at least STARTED, so the banner does not advance while the screen is in the
        // background; otherwise the ticks are observed without an owner.
        val onLoopTick = Observer<Boolean> {
            // For example, with 3 items and infiniteLoop off, page 2 is the last, so the next page
            // wraps to 0; with it on, the wrap happens only at page 29999.
            val currentItem = mViewPager.currentItem
            var nextItem = mViewPager.currentItem + 1

            // 最后一个位置
            if (currentItem == getSizeInAdapter() - 1) {
                nextItem = 0
            }
            // 同步更新指示器位置
            updateIndicator(nextItem)
            // This scrolls with the default smooth animation, including the jump back to page 0 on
            // wrap.
            mViewPager.setCurrentItem(nextItem)
        }
        (context as? LifecycleOwner)?.let { loopLiveData.observe(it, onLoopTick) } ?: loopLiveData.observeForever(onLoopTick)
        // 轮播实现者
        vpHandler = LooperHandler(loopLiveData)
    }

    fun setPageMargin(pageMargin: Int) {
        // Adds pageMargin pixels of gap between adjacent pages.
        mViewPager.setPageTransformer(MarginPageTransformer(pageMargin))
    }

    private fun updateIndicator(position: Int) {
        if (showIndicator) {
            // The container holds one dot per data item, so the page position is reduced to the
            // real index first.
            val realPosition = getRealPositionInAdapter(position)
            indicatorProvider.selectIndicator(indicatorContainer, realPosition)
        }
    }

    /**
     * 是否支持手动滑动
     * - true 开启手动滑动
     * - false 禁止手动滑动
     */
    fun supportManualScroll(support: Boolean) {
        // Only swiping is affected; ticks still move pages through setCurrentItem.
        mViewPager.isUserInputEnabled = support
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 手动滑动时停止轮播，抬手后恢复
        if (autoRun) {
            // A touch-down stops the timer and the lift or cancel restarts it, so the next tick
            // comes a full interval after the user lets go.
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> stopLoop()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> prepareLoop()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 轮播
    private var autoRun = false

    fun autoRun() {
        // The flag is set first, so later touch and attach handling also resume the loop; stop
        // then start resets the timer to a full interval.
        autoRun = true
        stopLoop()
        prepareLoop()
    }

    // 数据长度
    private var sourcesSize = 0

    /**
     * 设置数据长度
     */
    fun setSourceSize(
        size: Int,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
    ) {
        // 更新指示器
        if (showIndicator) {
            // The jump back to page 0 and the indicator rebuild happen only when showIndicator is
            // set; updateIndicator(0) yields index 0 whatever the old size was.
            mViewPager.setCurrentItem(0)
            preparePointIndicator(
                indicatorSize = size,
                colorFocusStr = colorFocusStr,
                colorUnFocusStr = colorUnFocusStr
            )
            updateIndicator(0)
        }
        // The old count must be read before sourcesSize changes, because getSizeInAdapter reads
        // it; with infiniteLoop on, going from 1 item to 3 moves the count from 1 to 30000, so
        // 29999 pages are inserted.
        val adapterSize = getSizeInAdapter()
        sourcesSize = size
        val newSize = getSizeInAdapter()
        // Compares the previous adapter count with the new one. For example, going from 5 to 3 marks
        // 0..2 as changed and removes 3..4.
        when {
            adapterSize == newSize -> {
                mAdapter.notifyItemRangeChanged(0, newSize)
            }

            adapterSize > newSize -> {
                mAdapter.notifyItemRangeChanged(0, newSize)
                mAdapter.notifyItemRangeRemoved(newSize, adapterSize - newSize)
            }

            else -> {
                mAdapter.notifyItemRangeChanged(0, adapterSize)
                mAdapter.notifyItemRangeInserted(adapterSize, newSize - adapterSize)
            }
        }
    }

    /**
     * 准备点状指示器
     * @param indicatorSize Int
     */
    private fun preparePointIndicator(
        indicatorSize: Int,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
    ) {
        // The row is cleared before the provider rebuilds it; with fewer than 2 items it is
        // hidden, but the provider is still called.
        indicatorContainer.removeAllViews()
        if (indicatorSize < 2) {
            makeGone(indicatorContainer)
        } else {
            makeVisible(indicatorContainer)
        }
        indicatorProvider.prepareIndicatorView(
            context,
            indicatorContainer,
            indicatorSize,
            colorFocusStr,
            colorUnFocusStr,
        )
    }

    /**
     * 已开启自动轮播时，重新开始轮播
     */
    fun tryResumeLoop() {
        // This does nothing until autoRun() has been called, so attaching alone never starts the
        // loop.
        if (autoRun) {
            stopLoop()
            prepareLoop()
        }
    }

    fun stopLoop() {
        vpHandler.stop()
    }

    /**
     * 准备开启轮播
     */
    private fun prepareLoop() {
        // With 0 or 1 items no tick is ever scheduled.
        if (sourcesSize > 1) {
            vpHandler.start()
        }
    }

    /**
     * 获取position对应的真实数据下标
     * @param position Int
     * @return Int
     */
    fun getRealPositionInAdapter(position: Int): Int {
        // With 0 or 1 items the position passes through unchanged, which also avoids a modulo by
        // zero.
        if (sourcesSize <= 1) return position

        // For example, with 5 items page 12 maps to index 2; with infiniteLoop off, positions are
        // already below the size, so this returns them as they are.
        return position % sourcesSize
    }

    /**
     * 返回adapter数量
     * @return Int
     */
    private fun getSizeInAdapter(): Int {
        // 0 or 1 items are never multiplied, so a single item stays a single page.
        if (sourcesSize <= 1) {
            return sourcesSize
        }
        return if (infiniteLoop) {
            sourcesSize * 10000
        } else {
            sourcesSize
        }
    }

    /***** ItemVH创建处理 *****/

    /**
     * 设置ViewHolder实例化逻辑
     * @param instantiateItemFunc 根据容器创建BannerVH
     */
    fun setInstantiateItemFunc(instantiateItemFunc: ((container: ViewGroup) -> BannerVH)) {
        // The factory is read only when RecyclerView asks for a new holder; holders already
        // created keep their views.
        this.instantiateItemFunc = instantiateItemFunc
    }

    private fun createViewHolder(group: ViewGroup): BannerVH {
        // Without a factory, each page is an empty View that shows nothing.
        return instantiateItemFunc?.invoke(group) ?: BannerVH(View(context))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A reattached banner resumes only if autoRun() was called earlier.
        tryResumeLoop()
    }

    override fun onDetachedFromWindow() {
        // Stopping first keeps ticks from being posted while the view is off screen.
        stopLoop()
        super.onDetachedFromWindow()
    }

    fun release() {
    }

    /**
     * 指示器提供者 - 初始化与选定功能
     */
    interface IndicatorProvider {

        /**
         * The banner calls this from setSourceSize after clearing the container; selectIndicator
         * later receives real data indices, not pager positions.
         */
        fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String? = null,
            colorUnFocusStr: String? = null,
        )

        /**
         * 选定指定下标位置的指示器
         * @param selectedPosition Int
         */
        fun selectIndicator(
            indicatorContainer: LinearLayout,
            selectedPosition: Int,
        )
    }

    /**
     * 默认点指示器
     */
    class DefaultIndicatorProvider : IndicatorProvider {
        /**
         * All sizes come from dpToPx of 5dp, so a selected dot is as wide as an unselected one.
         */
        private val pointW = dpToPx(5f).toInt()
        private val pointH = dpToPx(5f).toInt()
        private val pointMargin = dpToPx(5f).toInt()


        private val pointSelW = dpToPx(5f).toInt()

        override fun prepareIndicatorView(
            context: Context,
            indicatorContainer: LinearLayout,
            size: Int,
            colorFocusStr: String?,
            colorUnFocusStr: String?,
        ) {
            // Both bitmaps are decoded once per rebuild and shared by every dot in the row.
            val bitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.icon_search_banner_indicator_sel
                )
            val unFocusBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.icon_search_banner_indicator_unsel
                )
            for (i in 0 until size) {
                val indicatorView =
                    PointIndicatorView(
                        context,
                        colorFocusStr,
                        colorUnFocusStr,
                        focusBitmap = bitmap,
                        unFocusBitmap = unFocusBitmap
                    )
                val lp =
                    LinearLayout.LayoutParams(pointW, pointH).apply {
                        // The first dot starts focused, and each later dot gets a start margin for
                        // spacing.
                        if (i == 0) {
                            indicatorView.isFocus = true
                        } else {
                            indicatorView.isFocus = false
                            setMarginStart(pointMargin)
                        }
                    }
                indicatorView.layoutParams = lp
                indicatorContainer.addView(indicatorView)
            }
        }

        override fun selectIndicator(
            indicatorContainer: LinearLayout,
            selectedPosition: Int,
        ) {
            // Each child must be a PointIndicatorView, as added by prepareIndicatorView, or the
            // cast throws; a selectedPosition outside the range leaves every dot unfocused.
            val childCount = indicatorContainer.childCount
            if (childCount <= 0) return
            var i = 0
            while (i < childCount) {
                val c = indicatorContainer.getChildAt(i)
                val indicatorView = (c as PointIndicatorView)
                // Fresh params are built each time so the width follows selection, while the
                // margin is kept on every dot but the first.
                val lp =
                    LinearLayout.LayoutParams(
                        if (i == selectedPosition) {
                            pointSelW
                        } else {
                            pointW
                        },
                        pointH
                    ).apply {
                        if (i != 0) setMarginStart(pointMargin)
                    }
                indicatorView.layoutParams = lp
                indicatorView.isFocus = (i == selectedPosition)
                i++
            }
        }
    }


    /**
     * 点状指示器，带有选中/未选中的背景
     *
     * @property isFocus Boolean
     */
    class PointIndicatorView(
        context: Context,
        colorFocusStr: String? = null,
        colorUnFocusStr: String? = null,
        val focusBitmap: Bitmap? = null,
        val unFocusBitmap: Bitmap? = null,
    ) : View(context) {

        // 选中颜色
        private val colorFocus: Int = Color.parseColor(colorFocusStr ?: "#FFFFFFFF")

        // 未选中颜色
        private val colorUnFocus: Int = Color.parseColor(colorUnFocusStr ?: "#B3FFFFFF")

        // 用于绘制区域的复用对象
        private val dirtyRectF: RectF = RectF()

        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorUnFocus
        }

        //圆角半径
        private val rx = DensityUtil.dip2px(context, 2.5f)

        /**
         * 判断是否选中
         */
        var isFocus: Boolean = false
            set(value) {
                // invalidate triggers a redraw so that onDraw chooses the bitmap that matches the
                // new state.
                field = value
                pointPaint.color = if (value) {
                    colorFocus
                } else {
                    colorUnFocus
                }
                invalidate()
            }

        fun clear() {
        }

        /**
         * 绘制
         * @param canvas Canvas
         */
        override fun onDraw(canvas: Canvas) {
            // The chosen bitmap is scaled to fill the whole view; if that bitmap is null, nothing
            // is drawn.
            dirtyRectF.set(0f, 0f, width * 1f, height * 1f)
            if (isFocus) {
                focusBitmap?.let {
                    canvas.drawBitmap(it, null, dirtyRectF, null)
                }
            } else {
                unFocusBitmap?.let {
                    canvas.drawBitmap(it, null, dirtyRectF, null)
                }
            }
        }
    }
}
