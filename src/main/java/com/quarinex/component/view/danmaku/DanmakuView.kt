/*
 * A FrameLayout that takes danmakus grouped by DanmakuManager and places each playing item's view
 * by its line and horizontal offset. An endless ValueAnimator moves every item left by one dp on
 * each update. When an item leaves on the left, the manager may hand back a replacement to show;
 * otherwise the item's view is removed.
 */
package com.quarinex.component.view.danmaku

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.quarinex.component.base.exts.dp
import com.quarinex.component.view.danmaku.model.AnimatorDanmaku
import com.quarinex.component.view.danmaku.model.Danmaku
import danmaku.util.DanmakuManager

/**
 * Danmakus scrolling right to left in [lineCount] lines; a danmaku that leaves on the left hands its view to the
 * next one waiting (DanmakuManager lays them out).
 */
class DanmakuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var lineCount = 3
    private val lineGap = 8f.dp
    private val speed = 1f.dp
    private val manager = DanmakuManager()
    private var animator: ValueAnimator? = null

    fun setData(owner: LifecycleOwner?, danmakus: List<Danmaku>?) {
        // Cancelling the old animator and clearing the views first means a second call never runs
        // two animators over the same views.
        animator?.cancel()
        removeAllViews()
        // Grouping uses the current width, which is 0 before layout. Showing and starting happen
        // only in the manager's callback.
        manager.groupDanmakuList(context, owner, danmakus, width, lineCount) {
            manager.getPlayDanmakuView().forEach { show(it) }
            start()
        }
    }

    /**
     * Replaces the current danmakus instead of appending to them, exactly as setData does.
     */
    fun addDanmakus(owner: LifecycleOwner?, danmakus: List<Danmaku>?) = setData(owner, danmakus)

    private fun show(item: AnimatorDanmaku?) {
        val view = item?.danmakuItemView ?: return
        if (view.parent == null) addView(view)
        view.translationX = item.translateX
        view.translationY = item.lineIndex * (item.itemHeight + lineGap)
    }

    private fun start() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // step ignores the animated value; the animator serves only as a per-frame tick, so
            // the scrolling speed follows the display's frame rate.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { step() }
            start()
        }
    }

    private fun step() {
        manager.getPlayDanmakuView().filterNotNull().forEach {
            it.translateX -= speed
            // An item counts as gone once its right edge, the offset plus its width, passes 0.
            if (it.translateX + it.itemWidth < 0) {
                val view = it.danmakuItemView
                // On null the leaving view is removed from the layout, and show then returns at
                // once.
                show(manager.removeFirstDanmakuView(context, it) ?: run { removeView(view); null })
            } else {
                show(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks when the view leaves the window so the animator no longer drives it.
        animator?.cancel()
    }
}
