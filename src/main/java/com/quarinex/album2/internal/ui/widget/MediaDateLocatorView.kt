/*
 * Slides an image strip in from the right edge of a fixed-height bar, reveals a date label over
 * it, and slides the strip back out. Each public call runs its private Inner counterpart only once
 * the hosting KidBaseActivity is resumed. The Inner methods share the four animator fields and
 * isExpand, and each one checks whether the others are running or cancels them before it starts.
 * All horizontal positions come from measuredWidth and getCollapseWidth, so a call does nothing
 * until the view has been measured.
 */
package com.quarinex.album2.internal.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quarinex.album2.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.isViewVisible
import com.quarinex.component.base.exts.show

// 日期定位控件
class MediaDateLocatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defaultAttr) {

    /**
     * The three child views are filled in init from the inflated layout and stay null if an id is
     * not found there; every use goes through a safe call.
     */
    private var ivLocatorExpand : ImageView? =null
    private var ivLocatorArrow : ImageView? =null
    private var tvLocatorDate: TextView? =null

    init {
        inflate(context, R.layout.album_layout_media_date_locator, this)
        ivLocatorExpand = findViewById(R.id.iv_locator_expand)
        ivLocatorArrow = findViewById(R.id.iv_locator_arrow)
        tvLocatorDate = findViewById(R.id.tv_locator_date)
    }

    private var expandLocatorAnimator: AnimatorSet? = null
    private var collapseLocatorAnimator: AnimatorSet? = null
    private var expandDateAnimator: ObjectAnimator? = null
    private var collapseDateAnimator: ObjectAnimator? = null
    /**
     * Set to true when an expand starts and to false when a collapse is requested, even if the
     * collapse then returns early because the width is zero.
     */
    private var isExpand = false

    /**
     * Keeps the parent's width spec but forces the height to exactly 50dp; getCollapseWidth
     * depends on this height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                50.0f.dp.toInt(), View.MeasureSpec.EXACTLY
            )
        )
    }

    // 日期定位图标展开
    fun locatorExpand() {
        (context as? KidBaseActivity)
            ?.lifecycleScope
            ?.launchWhenResumed { locatorExpandInner() }
    }

    private fun locatorExpandInner() {
        // Repeated expand requests are ignored while an expand is running or once the strip is
        // out.
        if (animatorExpandPlaying()) return
        if (isExpand) return
        val containerWidth = measuredWidth
        val containerWidthF = 1.0f * containerWidth
        var transparentViewWidth = getCollapseWidth()
        var delay = 500L
        var fromX = containerWidthF
        val toX = containerWidthF - transparentViewWidth
        // 收起时展开
        if (animatorCollapsePlaying()) {
            delay = 0L
            collapseLocatorAnimator?.cancel()
            fromX = ivLocatorExpand?.translationX ?: 0.0f
            transparentViewWidth = ivLocatorArrow?.translationX ?: 0.0f
        }
        // The collapse may already have been cancelled before this width check returns.
        if (containerWidth <= 0) return
        isExpand = true
        expandLocatorAnimator = AnimatorSet()
        // Animating alpha from 1 to 1 changes nothing visible; it only acts as a wait of delay ms
        // before the slide animators that are chained after it.
        val _expandLocatorAnimator0 = ObjectAnimator.ofFloat(
            ivLocatorExpand,
            ALPHA,
            1.0f,
            1.0f
        ).setDuration(delay)
        // With a width of 300px and a collapse width of 82.6px, the strip moves from 300 (just off
        // the right edge) to 217.4, so 82.6px of it shows; the arrow moves from 82.6 to 0 at the
        // same time.
        val _expandLocatorAnimator = ObjectAnimator.ofFloat(
            ivLocatorExpand,
            TRANSLATION_X,
            fromX,
            toX
        ).setDuration(500L)
        val _arrowLocatorAnimator = ObjectAnimator.ofFloat(
            ivLocatorArrow,
            TRANSLATION_X,
            transparentViewWidth,
            0.0f
        ).setDuration(500L)
        _expandLocatorAnimator.interpolator = AccelerateDecelerateInterpolator()
        _arrowLocatorAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandLocatorAnimator?.play(_expandLocatorAnimator)
            ?.with(_arrowLocatorAnimator)
            ?.after(_expandLocatorAnimator0)
        expandLocatorAnimator?.start()
    }

    // 日期定位控件收起
    fun locatorCollapse() {
        (context as? KidBaseActivity)
            ?.lifecycleScope
            ?.launchWhenResumed { locatorCollapseInner() }
    }

    /**
     * Unlike expand, this does not cancel a running expand; it waits longer instead.
     */
    private fun locatorCollapseInner() {
        if(animatorCollapsePlaying()) return
        isExpand = false
        val containerWidth = measuredWidth
        val transparentViewWidth = getCollapseWidth()
        if (containerWidth <= 0) return
        collapseLocatorAnimator = AnimatorSet()
        var delay = 1000L
        // 展开动画播放中时延长等待时间
        if (animatorExpandPlaying()) delay = 2500L
        val _expandLocatorAnimator0 = ObjectAnimator.ofFloat(
            ivLocatorExpand,
            ALPHA,
            1.0f,
            1.0f
        ).setDuration(delay)
        // Slides from the visible position (width minus collapse width) back to the full width,
        // off the right edge, over 400ms.
        val _expandLocatorAnimator = ObjectAnimator.ofFloat(
            ivLocatorExpand,
            TRANSLATION_X,
            (containerWidth - transparentViewWidth),
            1.0f * containerWidth
        ).setDuration(400L)
        val _arrowLocatorAnimator = ObjectAnimator.ofFloat(
            ivLocatorArrow,
            TRANSLATION_X,
            0.0f,
            transparentViewWidth
        ).setDuration(400L)
        _expandLocatorAnimator.interpolator = AccelerateInterpolator()
        _arrowLocatorAnimator.interpolator = AccelerateInterpolator()
        collapseLocatorAnimator?.play(_expandLocatorAnimator)
            ?.with(_arrowLocatorAnimator)
            ?.after(_expandLocatorAnimator0)
        collapseLocatorAnimator?.start()
    }

    // 展开日期
    fun locatorDateExpand() {
        (context as? KidBaseActivity)
            ?.lifecycleScope
            ?.launchWhenResumed { locatorDateExpandInner() }
    }

    /**
     * Moves the strip from 0 back to the collapsed visible position in 100ms. That is where
     * locatorCollapse's slide starts, so the strip leaves after a 1000ms wait.
     */
    private fun locatorDateCollapseInner() {
        val containerWidth = measuredWidth
        expandLocatorAnimator?.cancel()
        collapseDateAnimator?.cancel()
        if (containerWidth > 0){
            expandDateAnimator = ObjectAnimator.ofFloat(
                ivLocatorExpand,
                TRANSLATION_X,
                0.0f,
                containerWidth - getCollapseWidth()
            ).setDuration(100L)
            expandDateAnimator?.interpolator = AccelerateDecelerateInterpolator()
            expandDateAnimator?.addListener(object : AnimatorListenerAdapter() {
                // 展示日期布局
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                tvLocatorDate?.show()
            }
            // A collapse is requested both on normal end and on cancel, so interrupting this
            // animation still queues the strip to slide out.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                locatorCollapse()
            }
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                locatorCollapse()
            }
        })
        expandDateAnimator?.start()
        }
    }

    // 隐藏日期
    fun locatorDateCollapse() {
        (context as? KidBaseActivity)
            ?.lifecycleScope
            ?.launchWhenResumed { locatorDateCollapseInner() }
    }

    private fun locatorDateExpandInner() {
        val containerWidth = measuredWidth
        collapseLocatorAnimator?.cancel()
        expandDateAnimator?.cancel()
        if (containerWidth > 0){
            // Starts from the strip's current offset, falling back to the collapsed position only
            // when the view is null, and moves it to 0 so it covers the whole width.
            collapseDateAnimator = ObjectAnimator.ofFloat(
                ivLocatorExpand,
                TRANSLATION_X,
                ivLocatorExpand?.translationX ?: (containerWidth - getCollapseWidth()),
                0.0f
            ).setDuration(100L)
            collapseDateAnimator?.addListener(object : AnimatorListenerAdapter() {
                 // 展示日期布局
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    tvLocatorDate?.show()
                }
            })
            collapseDateAnimator?.interpolator = AccelerateDecelerateInterpolator()
            collapseDateAnimator?.start()
        }
    }

    private fun animatorExpandPlaying(): Boolean {
        expandLocatorAnimator?.let {
            return it.isRunning
        }
        return false
    }

    private fun animatorCollapsePlaying(): Boolean {
        collapseLocatorAnimator?.let {
            return it.isRunning
        }
        return false
    }

    /**
     * Proportional to the height. For example, a 100px height gives 100 * 76 / 92 ≈ 82.6px.
     */
    fun getCollapseWidth(): Float {
        return 1.0f * measuredHeight * 76 / 92
    }

    /**
     * When the label is not visible, the date is dropped rather than kept for later.
     */
    fun setLocatorDate(date: String) {
        tvLocatorDate?.run {
            // 仅显示状态才设置
            if (isViewVisible())
                setText(date)
        }
    }

    /**
     * Counts as expanded whenever the strip is not fully off the right edge. A null strip reads as
     * offset 0, so this returns true whenever the width is positive.
     */
    fun isLocatorExpand(): Boolean {
        val translationX = ivLocatorExpand?.translationX?.toInt()?:0
        return translationX < measuredWidth
    }
}
