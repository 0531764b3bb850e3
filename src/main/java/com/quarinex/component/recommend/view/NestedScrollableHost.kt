package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Holds a ViewPager2 inside a list that scrolls too: while the pager can still scroll the way the
 * finger moves, the list above is told not to take the gesture.
 */
open class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val child: ViewPager2?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ViewPager2 } as? ViewPager2

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.toInt().coerceIn(-1, 1)
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            else -> child?.canScrollVertically(direction) ?: false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = child?.orientation ?: return super.onInterceptTouchEvent(e)
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // a move across the pager's direction goes to the list; one along it stays here while the pager can go on
            val along = if (horizontal) abs(dx) else abs(dy)
            val across = if (horizontal) abs(dy) else abs(dx)
            if (along > touchSlop || across > touchSlop) {
                if (across > along) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(canChildScroll(orientation, if (horizontal) dx else dy))
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
