/*
 * Manages a vertical ScrollView that holds a header, an inner nested scroller, and a tagged panel
 * that can be dragged down (expanded) to reveal a web view and pushed back up (wrapped).
 * Descendants' nested pre-scroll and pre-fling calls are intercepted here. Downward motion at the
 * very top moves the panel's translationY. All other motion is routed through this view, the inner
 * view, the current pager page and its recommend list in a fixed priority order. Flings run on a
 * private OverScroller and are replayed frame by frame in computeScroll through the same routing.
 * On touch up, the drag distance decides whether to animate the panel open or closed, and closing
 * posts an exposure event with the recorded open and close times.
 */
package com.example.kwmodulesearch.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.component.core.AppContainer
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.SuperAdvertise
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.view.NoScrollViewPager
import com.quarinex.component.view.WebView

/**
 * Expects its single child to be a ViewGroup whose first child is the header and whose second
 * child is the SearchNestedInnerView. The panel, the web view and the pager are found by tag
 * anywhere below it.
 */
class SearchNestedOutView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    /**
     * Set on each ACTION_DOWN: true when the raw touch Y is above the panel's visible top edge,
     * which decides whether motion drives the web view or the panel.
     */
    private var top = false

    /**
     * The panel's on-screen top at ACTION_DOWN and at ACTION_UP. Their difference is the drag
     * distance that dispatchTouchEvent compares with 300 px.
     */
    private var startTop = 0
    private var endTop = 0

    /**
     * Holds STATE_WRAP or STATE_EXPAND. It changes only when a wrap or expand animation ends, or
     * at once on an unanimated wrap, so it lags behind the panel while the panel is being dragged.
     */
    private var state = STATE_WRAP
    /**
     * Snapshot of state at ACTION_DOWN, so a fling in computeScroll is routed by the state the
     * gesture started in, even if an animation changes state in the meantime.
     */
    private var clickState = 0

    /**
     * Must be set true by the owner before the panel can be dragged or expanded; the switch flag
     * can still veto it.
     */
    var canExpand = false

    /**
     * The last OverScroller Y already applied. The fling starts at 0, so each frame's dy is the
     * change since this value.
     */
    private var mCurrentFling = 0

    /**
     * True while an expand or wrap animation runs; it stops a web-view pull-up on release from
     * starting another wrap.
     */
    private var animationLoading = false

    /**
     * Decelerates flings with the companion's cubic ease-out. It is driven only from fling and
     * computeScroll, and is aborted on ACTION_DOWN.
     */
    private val overScroller = OverScroller(context) { input: Float -> easeOutCubic(input) }
    /**
     * Receives SCROLL_STATE_IDLE or SCROLL_STATE_SCROLLING together with the combined offset from
     * getOffset.
     */
    var scrollState: ((state: Int, offset: Int) -> Unit)? = null
    /**
     * Gets only this ScrollView's own scroll Y, not the offsets of the inner views.
     */
    var scrollListener: ((Int) -> Unit)? = null
    /**
     * Set on DOWN and MOVE and cleared on UP in onTouchEvent. While it is true, computeScroll
     * skips the scrollState reports because onTouchEvent makes them.
     */
    private var isTouch = false

    /**
     * Called on every ACTION_DOWN, before the event reaches any child.
     */
    var tapListener : (() -> Unit)? = null

    /**
     * Supplies the _cntvalue sent with the exposure event; when it is null, an empty string is
     * sent.
     */
    var superAdvertise : SuperAdvertise? = null

     /**
      * startTime is set once, by the first drag or expand that opens the panel, and endTime when
      * the panel closes. Zero means "not yet recorded", and both are zeroed after each exposure
      * post.
      */
     var startTime = 0L
     var endTime = 0L

    /**
     * Read once per view from the config supplier. When true, expand is a no-op, panel dragging is
     * off and all motion takes the plain scroll routing.
     */
    private val switch : Boolean by lazy {
        SuperAdSwitchSupplier()
    }

    /**
     * Measured height of the header (first child of the content container), fixed at first use, or
     * 0 without one. This view scrolls itself up to this amount before passing motion to the inner
     * view.
     */
    private val headHeight: Int by lazy {
        getChildAt(0)?.let {
            (it as? ViewGroup)?.getChildAt(0)?.measuredHeight
        } ?: 0
    }

    /**
     * The farthest the panel may move down: this view's measured height minus 84dp and 94dp. It is
     * captured at first use, so a later resize does not change it.
     */
    private val maxOffset: Float by lazy {
        measuredHeight - dpToPx(84f) - dpToPx(94f)
    }

    /**
     * The settings bar is looked up in the parent, not among this view's children, and is animated
     * in step with the panel by expand and wrap.
     */
    private fun getSettingView() : LinearLayout? {
       return (parent as? ViewGroup)?.findViewById<LinearLayout>(R.id.ll_setting)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(ev?.actionMasked == MotionEvent.ACTION_CANCEL){
            Log.e("ev?.actionMasked" , "cancel")
        }
        // On DOWN, stop any running fling so the finger takes over, then record the panel
        // position, the current state and whether the touch is above the panel.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            if (!overScroller.isFinished) {
                // 让ScrollView的fling动画停止
                overScroller.abortAnimation()
            }
            startTop = getLocationY()
            clickState = state
            top = ev.rawY < getLocationY()
            tapListener?.invoke()
        } else {
            if(ev?.actionMasked == MotionEvent.ACTION_UP) {
               endTop = getLocationY()
               // On UP, for a gesture that began on or below the panel: a downward drag over 300
               // px opens it and a shorter one closes it. If the panel is lowered, an upward drag
               // over 300 px closes it and a shorter one reopens it. For example, startTop 500 and
               // endTop 850 expands, while 500 to 700 wraps.
               if (!top) {
                   if (endTop > startTop) {
                       if (endTop - startTop > 300) {
                          expand()
                       } else {
                           wrap()
                       }
                   }
                      if (getTargetView()?.translationY ?: 0f > 0f){
                          if (endTop < startTop) {
                              if (startTop - endTop > 300) {
                                  wrap()
                              } else {
                                  expand()
                              }
                          }
                      }
               }
                // Whatever top is, a web view pulled up by 150 px or more closes the panel unless
                // an animation is running. Any upward pull is then released back to 0.
                if (getWebView()?.translationY ?: 0f < 0) {
                    if (getWebView()?.translationY ?: 0f <= -150f && !animationLoading) {
                        wrap()
                    }
                    getWebView()?.translationY = 0f
                }
           }
        }
        // The event is always passed on, so normal ScrollView touch handling still runs after the
        // bookkeeping above.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Animates the panel and the settings bar from their current translation to maxOffset over 250
     * ms. It does nothing unless canExpand is true and the switch is off, or when the panel is
     * missing. state becomes STATE_EXPAND only when the animation ends.
     */
    fun expand() {
        if(canExpand && !switch) {
            Log.e("sssssss" , "ssssssss")
                    getTargetView()?.let {
                        val animatorY = ObjectAnimator.ofFloat(it, "translationY", it.translationY, maxOffset)
                        animatorY.duration = 250
                        val animatorSet = AnimatorSet()
                        if (getSettingView() != null) {
                            val animatorSettingY =
                                ObjectAnimator.ofFloat(getSettingView(), "translationY", getSettingView()?.translationY ?: 0f, maxOffset)
                            animatorSettingY.duration = 250
                            animatorSet.playTogether(animatorY, animatorSettingY)
                        } else {
                            animatorSet.playTogether(animatorY)
                        }
                        animatorSet.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                                animationLoading = true
                                // Keeps an earlier drag-start time, so the exposure covers the
                                // whole period the panel was open.
                                if (startTime == 0L) {
                                    startTime = System.currentTimeMillis()
                                }
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                animationLoading = false
                                state = STATE_EXPAND
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                        animatorSet.start()
                    }
                }
    }

    /**
     * Returns the panel and the settings bar to translation 0, animated over 250 ms, or at once
     * when isAnimator is false. Unlike expand, it ignores canExpand and the switch. On completion
     * the state becomes STATE_WRAP, the close time is stamped if unset, the exposure is posted and
     * both times are reset for the next opening.
     */
    fun wrap(isAnimator: Boolean = true) {
        if (isAnimator) {
            getTargetView()?.let {
                val animatorY = ObjectAnimator.ofFloat(it, "translationY", it.translationY, 0f)
                animatorY.duration = 250
                val animatorSet = AnimatorSet()
                if (getSettingView() != null) {
                    val animatorSettingY = ObjectAnimator.ofFloat(
                        getSettingView(),
                        "translationY",
                        getSettingView()?.translationY ?: 0f,
                        0f
                    )
                    animatorSettingY.duration = 250
                    animatorSet.playTogether(animatorY, animatorSettingY)
                } else {
                    animatorSet.playTogether(animatorY)
                }

                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        animationLoading = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        animationLoading = false
                        state = STATE_WRAP
                        if (endTime == 0L) {
                            endTime = System.currentTimeMillis()
                        }
                        // The post reads startTime and endTime, so it must run before they are
                        // cleared.
                        postExposureEvent()
                        startTime = 0L
                        endTime = 0L
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                animatorSet.start()
            }
        }else{
            // Immediate path with the same bookkeeping as the end of the animation.
            getTargetView()?.translationY = 0f
            getSettingView()?.translationY = 0f
            animationLoading = false
            state = STATE_WRAP
            if (endTime == 0L) {
                endTime = System.currentTimeMillis()
            }
            postExposureEvent()
            startTime = 0L
            endTime = 0L
        }
    }

    /**
     * Sends the recorded start and end times with fixed identifiers. Nothing is sent when the app
     * container or its exposure tracker is unavailable.
     */
    fun postExposureEvent(){
        AppContainer.getInstance()?.let{ ctx ->
            val exposureTrigger = ctx.trackProxy?.beginExposure() ?: return
            val startTime = this.startTime
            val endTime = this.endTime

            exposureTrigger.postExposure(
                    startTime,
                    endTime,
                    "001",
                    "280207",
                    "0",
                    null,
                    "280136",
                    mapOf("_cntvalue" to (superAdvertise?.get_cntvalue() ?: "")),
                    null
            )
        }
    }


    /**
     * The panel's top in global coordinates; 0 when the panel is not found, because the new Rect
     * is never filled.
     */
    private fun getLocationY(): Int {
        val rect = Rect()
        getTargetView()?.getGlobalVisibleRect(rect)
        return rect.top
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke(t)
    }

    /**
     * Starts a fling at position 0 with unbounded limits, so it stops only when it decays or is
     * aborted. computeScroll applies it as per-frame deltas.
     */
    private fun fling(velocityY: Float) {
        mCurrentFling = 0
        overScroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
        invalidate()
    }

    /**
     * Takes every nested fling from descendants and returns true, so they never fling themselves;
     * the velocity is replayed through computeScroll's routing instead.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        fling(velocityY)
        return true
    }

    /**
     * Resets this view, the inner view and both lists to the top. The two list calls run only when
     * those views are RecyclerViews.
     */
    fun toTop() {
        scrollTo(0, 0)
        getChildInner()?.scrollTo(0, 0)
        (getChildInnerChild() as? RecyclerView)?.scrollToPosition(0)
        (getChildInnerRecycleView() as? RecyclerView)?.scrollToPosition(0)
    }

    /**
     * Total content offset across all four scrollers, computed the same way as getOffset.
     */
    fun offset() : Int {
        return computeVerticalScrollOffset() + (getChildInner()?.getOffset() ?: 0) + ((getChildInnerChild() as? RecyclerView)?.computeVerticalScrollOffset() ?: 0) +
                ((getChildInnerRecycleView() as? RecyclerView)?.computeVerticalScrollOffset() ?: 0)
    }

    /**
     * On each frame while a fling is active, advances it and routes the delta: a positive dy moves
     * content up and a negative dy moves it down.
     */
    override fun computeScroll() {
        if (overScroller.computeScrollOffset()) {
            val currY = overScroller.currY
            val dy = currY - mCurrentFling
            mCurrentFling = currY
            //fling 向上滑动，当前内容向上滑动，也就是正常浏览下方内容
            if (dy > 0) {
                // If the gesture started expanded and above the panel, an upward fling only
                // scrolls the web view, stopping at its bottom. Otherwise it goes through
                // smoothUpOffset, and only while the panel is fully closed.
                if (clickState == 1 && canExpand && !switch) {
                    if (state == 1 && top) {
                        getWebView()?.let {
                            if (it.canScrollVertically(1)) {
                                it.scrollBy(0, dy)
                            }
                        }
                    }
                } else {
                    if (getTargetView()?.translationY == 0f) {
                        smoothUpOffset(dy)
                    }
                }
            }
            //fling 向下滑动，当前内容向下滑动，也就是正常浏览上方内容
            if (dy < 0) {
                // At the very top with expansion allowed, a downward fling scrolls only the web
                // view, and only for an expanded, above-panel gesture; a fling never drags the
                // panel open.
                if (!canScrollVertically(-1) && computeOffset() == 0 && canExpand && !switch) {
                    if (state == 1 && top) {
                        getWebView()?.let {
                            if (it.canScrollVertically(-1)) {
                                it.scrollBy(0, dy)
                            }
                        }
                    }
                } else if (computeOffset() > getChildInner()?.getStickyOffset() ?: 0) {
                    // The inner view is past its sticky point, so it is scrolled back but not
                    // beyond that point. For example, offset 500, sticky 300 and dy -300 gives 200
                    // < 300, so it moves by -200 and the remaining -100 is dropped for this frame.
                    if (computeOffset() - (getChildInner()?.getStickyOffset() ?: 0) >= -dy) {
                        getChildInner()?.scrollBy(0, dy)
                    } else {
                        getChildInner()?.scrollBy(
                            0,
                            (getChildInner()?.getStickyOffset() ?: 0) - computeOffset()
                        )
                    }
                } else {
                    // Otherwise the order is this view, the recommend list, the pager page, then
                    // the inner view, roughly the reverse of the upward order in smoothUpOffset.
                    if (this.canScrollVertically(-1)) {
                        scrollBy(0, dy)
                    } else if (getChildInnerRecycleView()?.canScrollVertically(-1) == true) {
                        getChildInnerRecycleView()?.scrollBy(0, dy)
                    } else if (getChildInnerChild()?.canScrollVertically(-1) == true) {
                        getChildInnerChild()?.scrollBy(0, dy)
                    } else if (getChildInner()?.canScrollVertically(-1) == true) {
                        getChildInner()?.scrollBy(0, dy)
                    } else {
                        // 如果无法自己向上滚动，说明需要交给自己的brother滚动了。就终止掉fling
                        if (!overScroller.isFinished) {
                            overScroller.abortAnimation()
                        }
                    }
                }
            }
            // 会导致View重绘，并在下一次绘制的时候，又会执行到computeScroll方法
            invalidate()

            // While a finger is down, onTouchEvent makes the reports, so these calls cover only
            // free flings.
            if (!isTouch) {
                scrollState?.invoke(SCROLL_STATE_SCROLLING, getOffset())
            }
        } else {
            // Runs on every computeScroll without an active fling, so IDLE can be reported many
            // times in a row.
            if (!isTouch) {
                scrollState?.invoke(SCROLL_STATE_IDLE, getOffset())
            }
        }
        super.computeScroll()
    }

    /**
     * Fling version of smoothUp without a consumed array. It first scrolls this view until the
     * header is gone and passes any remainder to the inner view: headHeight 200, scroll 150 and dy
     * 80 scrolls self 50 and inner 30. After that it tries the inner view, the pager page and the
     * recommend list in turn, and aborts the fling if none can scroll down.
     */
    fun smoothUpOffset(dy: Int) {
        if (computeVerticalScrollOffset() < headHeight) {
            if (headHeight - computeVerticalScrollOffset() >= dy) {
                scrollBy(0, dy)
            } else {
                val selfDy = headHeight - computeVerticalScrollOffset()
                scrollBy(0, selfDy)
                getChildInner()?.scrollBy(0, dy - selfDy)
            }
        } else if (getChildInner()?.canScrollVertically(1) == true) {
            getChildInner()?.scrollBy(0, dy)
        } else if (getChildInnerChild()?.canScrollVertically(1) == true) {
            getChildInnerChild()?.scrollBy(0, dy)
        } else if (getChildInnerRecycleView()?.canScrollVertically(1) == true) {
            getChildInnerRecycleView()?.scrollBy(0, dy)
        } else {
            if (!overScroller.isFinished) {
                overScroller.abortAnimation()
            }
        }
    }

    /**
     * Sum of this view's scroll, the inner view's offset and the two RecyclerView offsets; a page
     * that is not a RecyclerView counts as 0.
     */
    fun getOffset() :Int{
        return computeVerticalScrollOffset() + (getChildInner()?.getOffset() ?: 0) + ((getChildInnerChild() as? RecyclerView)?.computeVerticalScrollOffset() ?: 0) +
                ((getChildInnerRecycleView() as? RecyclerView)?.computeVerticalScrollOffset() ?: 0)
    }

    /**
     * ScrollView handles the event first and its result is returned unchanged. The branches below
     * only report drag state and track isTouch.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val superValue =  super.onTouchEvent(ev)

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollState?.invoke(SCROLL_STATE_IDLE, getOffset())

                isTouch = true
            }
            MotionEvent.ACTION_MOVE -> {
                scrollState?.invoke(SCROLL_STATE_SCROLLING, getOffset())

                isTouch = true
            }
            MotionEvent.ACTION_UP -> {
                isTouch = false
                // If a fling is still running when the finger lifts, report scrolling;
                // computeScroll then continues the reports.
                if (overScroller.computeScrollOffset()) {
                    scrollState?.invoke(SCROLL_STATE_SCROLLING, getOffset())
                } else {
                    scrollState?.invoke(SCROLL_STATE_IDLE, getOffset())
                }
            }
        }
        return superValue
    }


    /**
     * Nested pre-scroll routing for upward motion, in the same order as smoothUpOffset. It writes
     * consumed[1], which ends equal to dy whenever it returns true. It returns false, consuming
     * nothing, when no scroller can move down.
     */
    fun smoothUp(dy: Int, consumed: IntArray?) : Boolean {

        if (computeVerticalScrollOffset() < headHeight) {
            // 优先让自己滚动
            if (headHeight - computeVerticalScrollOffset() >= dy) {
                scrollBy(0, dy)
                consumed?.set(1, dy)
            } else {
                // Split case: headHeight 200, scroll 150 and dy 80 scrolls self 50 and the inner
                // view 30, and consumed[1] ends as 80.
                val selfDy = headHeight - computeVerticalScrollOffset()
                scrollBy(0, selfDy)
                consumed?.set(1, selfDy)
                getChildInner()?.scrollBy(
                    0,
                    dy - selfDy
                )
                consumed?.set(
                    1,
                    dy
                )
            }
        } else if (getChildInner()?.canScrollVertically(1) == true) {
            getChildInner()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else if (getChildInnerChild()?.canScrollVertically(1) == true) {
            getChildInnerChild()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else if (getChildInnerRecycleView()?.canScrollVertically(1) == true) {
            getChildInnerRecycleView()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else {
            return false
        }

        return true
    }

    /**
     * Downward version of smoothUp. An inner view scrolled past its sticky offset is first brought
     * back to that point, with the rest going to this view. Otherwise it tries self, the recommend
     * list, the pager page and the inner view, and returns false when nothing can scroll up.
     */
    private fun smoothDown(dy: Int, consumed: IntArray?) : Boolean {
        if (computeOffset() > getChildInner()?.getStickyOffset() ?: 0) {
            if (computeOffset() - (getChildInner()?.getStickyOffset() ?: 0) >= -dy) {
                getChildInner()?.scrollBy(0, dy)
                consumed?.set(1, dy)
            } else {
                // For example, inner offset 500, sticky 300 and dy -300: the inner view moves
                // -200, this view moves -100, and consumed[1] is -300.
                val innerDy = (getChildInner()?.getStickyOffset() ?: 0) - computeOffset()
                getChildInner()?.scrollBy(
                    0,
                    innerDy
                )
                consumed?.set(
                    1,
                    innerDy
                )
                scrollBy(
                    0,
                    dy - innerDy
                )
                consumed?.set(
                    1,
                    dy
                )
            }
        } else if (this.canScrollVertically(-1)) {
            scrollBy(0, dy)
            consumed?.set(1, dy)
        } else if (getChildInnerRecycleView()?.canScrollVertically(-1) == true) {
            getChildInnerRecycleView()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else if (getChildInnerChild()?.canScrollVertically(-1) == true) {
            getChildInnerChild()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else if (getChildInner()?.canScrollVertically(-1) == true) {
            getChildInner()?.scrollBy(0, dy)
            consumed?.set(1, dy)
        } else {
            return false
        }
        return true
    }

    /**
     * Runs before a descendant applies its scroll. Every branch here that handles dy marks all of
     * it consumed in consumed[1].
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        var status : Boolean = false
        //dy大于0,向上滑动，优先交给inner
        if (dy > 0) {
            // Upward motion while the panel is lowered and expansion is allowed. With the panel
            // expanded and the gesture above it, the web view scrolls, or pulls up by at most 150
            // px once it is at its bottom. Otherwise the panel is lifted back toward 0.
            if (getTargetView()?.translationY ?: 0f > 0f && canExpand && !switch) {
                if (state == 1) {
                    if (top) {
                        if (getWebView()?.canScrollVertically(1) == true) {
                            getWebView()?.scrollBy(0, dy)
                            consumed?.set(1, dy)
                        } else {
                            getWebView()?.let {
                                // For example, translationY -120 and dy 50 gives 170 > 150, so it
                                // is clamped to -150; on release, dispatchTouchEvent then closes
                                // the panel.
                                if (-it.translationY + dy > 150f) {
                                    it.translationY = -150f
                                } else {
                                    it.translationY = it.translationY - dy
                                }
                            }
                            consumed?.set(1, dy)
                        }
                        status = true
                    } else {
                        getTargetView()?.let {
                            // Lifting clamps at 0 but still consumes the whole dy, so the
                            // overshoot does not scroll the content.
                            if (it.translationY - dy > 0f) {
                                it.translationY = it.translationY - dy
                                consumed?.set(1, dy)
                            } else {
                                it.translationY = 0f
                                consumed?.set(1, dy)
                            }
                            status = true
                        }
                    }
                } else {
                    getTargetView()?.let {
                        if (it.translationY - dy > 0f) {
                            it.translationY = it.translationY - dy
                            consumed?.set(1, dy)
                        } else {
                            it.translationY = 0f
                            consumed?.set(1, dy)
                        }
                        status = true
                    }
                }
            } else {
                // 如果button树型不允许，那么再向 SearchNestedInnerView 滚动
                status =  smoothUp(dy, consumed)
            }
        }

        //dy小于0,向下滑动，优先交给自己，解决到顶部，inner不能再滚动，但自己还没有到顶
        if (dy < 0) {
            // Downward motion with this view and the inner view at their tops and expansion
            // allowed drags the panel or the web view instead of scrolling.
            if (!canScrollVertically(-1) && computeOffset() == 0 && canExpand && !switch) {
                if (!top) {
                    getTargetView()?.let {
                        // Gesture on the panel: lower it by -dy, up to maxOffset, and stamp the
                        // open time on its first movement. For example, maxOffset 1000,
                        // translationY 950 and dy -80 clamps it to 1000.
                        if (startTime == 0L) {
                            startTime = System.currentTimeMillis()
                        }
                        if (maxOffset - it.translationY < -dy) {
                            it.translationY = maxOffset
                            consumed?.set(1, dy)
                        } else {
                            it.translationY = it.translationY - dy
                            consumed?.set(1, dy)
                        }
                        status = true
                    }
                } else {
                    // Gesture above a closed panel: the motion is swallowed so nothing scrolls.
                    if (state == 0) {
                        consumed?.set(1, dy)
                    } else {
                        // Gesture above an open panel: first undo any upward pull on the web view,
                        // then scroll it with what is left. For example, translationY -30 and dy
                        // -50 resets it to 0 and scrolls the web view by -20.
                        getWebView()?.let {
                           if (it.translationY - dy < 0f) {
                               it.translationY = it.translationY - dy
                           } else {
                               var move = dy - it.translationY
                               it.translationY = 0f
                             if (getWebView()?.canScrollVertically(-1) ?: false) {
                                 getWebView()?.scrollBy(0, move.toInt())
                             }
                           }
                        }
                        consumed?.set(1, dy)
                    }
                    status = true
                }
            } else {
                status = smoothDown(dy, consumed)
            }
        }
        // ScrollView's default nested pre-scroll dispatch runs only when nothing here handled dy.
        return status || super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    /**
     * Searched by tag in this view's subtree again on every call.
     */
    private fun getTargetView(): LinearLayout? {
        return findViewWithTag<LinearLayout>("ll_tag")
    }

    /**
     * The web view must sit under a FrameLayout tagged fl_web inside this view.
     */
    private fun getWebView(): WebView? {
        return findViewWithTag<FrameLayout>("fl_web")?.findViewWithTag<WebView>("web")
    }


    /**
     * The inner view's own offset only. It is compared with its sticky offset, and with 0 to
     * detect the very top.
     */
    fun computeOffset(): Int {
        return getChildInner()?.getOffset() ?: 0
    }

    /**
     * Second child of the content container; null when that child is of some other type.
     */
    private fun getChildInner(): SearchNestedInnerView? {
        return ((getChildAt(0) as ViewGroup).getChildAt(1) as? SearchNestedInnerView)
    }

    /**
     * The page of the pager tagged view_vp for its current item, tagged "search" plus the index
     * (search2 for item 2); null without a pager or page.
     */
    private fun getChildInnerChild(): ViewGroup? {
        val pager : NoScrollViewPager? =  getChildInner()?.findViewWithTag<NoScrollViewPager>("view_vp")
        return pager?.findViewWithTag<ViewGroup>("search${pager.currentItem}")
    }

    /**
     * The list tagged tag_recommend within the current page.
     */
    private fun getChildInnerRecycleView() : ViewGroup? {
        return getChildInnerChild()?.let {
            it.findViewWithTag<ViewGroup>("tag_recommend")
        }
    }

    fun release(){

    }

    /**
     * The routing code compares against the STATE_* values as the literals 1 and 0. The
     * SCROLL_STATE_* values are what scrollState receives.
     */
    companion object {
        const val STATE_EXPAND = 1
        const val STATE_WRAP = 0
        const val SCROLL_STATE_IDLE = 1001
        const val SCROLL_STATE_SCROLLING = 1002

        /**
         * Cubic ease-out, fast at the start and slow at the end: 0.5 maps to (-0.5)^3 + 1 = 0.875,
         * while 0 and 1 map to 0 and 1.
         */
        private fun easeOutCubic(input: Float): Float {
            val f = input - 1.0f
            return f * f * f + 1.0f
        }
    }

}
