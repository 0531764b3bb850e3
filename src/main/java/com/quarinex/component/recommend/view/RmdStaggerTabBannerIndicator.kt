/*
 * Builds a row of small circular dots inside a LinearLayout, one per banner page, for
 * CustomStoreBannerVp2, and marks the selected one. prepareIndicatorView adds the dots with
 * spacing and then hands off to selectIndicator, which sets isFocus on each child. Setting isFocus
 * invalidates a dot, so its onDraw repaints it either as a filled focus colour or as a translucent
 * fill with a thin white outline.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.quarinex.component.R
import com.quarinex.component.base.exts.dp

/**
 * 瀑布流标签指示器
 */
class RmdStaggerTabBannerIndicator : CustomStoreBannerVp2.IndicatorProvider {

    /**
     * Width and height are both 6dp in whole pixels; onDraw uses width/2 as the radius, so keeping
     * them equal keeps the circle inside the view.
     */
    private val pointW = dp(6f).toInt()

    private val pointH = dp(6f).toInt()

    /**
     * Applied as a start margin to every dot but the first, so n dots span n*6 + (n-1)*4 dp. For
     * example, 5 dots take 46dp.
     */
    private val pointMargin = dp(4f).toInt()

    override fun prepareIndicatorView(
        context: Context,
        indicatorContainer: LinearLayout,
        size: Int,
        currentSelected: Int
    ) {
        // With a size of zero or less no dots are added, and selectIndicator then acts on whatever
        // children the container already holds.
        if (size > 0) {
            for (i in 0 until size) {
                val indicatorView = PointIndicatorView(context)
                val layoutParams = LinearLayout.LayoutParams(pointW, pointH)
                if (i == 0) {
                    indicatorView.isFocus = true
                } else {
                    indicatorView.isFocus = false
                    //如果不是第一个，就需要设置控件之间的间隔
                    layoutParams.marginStart = pointMargin
                }
                indicatorView.layoutParams = layoutParams
                indicatorContainer.addView(indicatorView)
            }
        }
        // Runs after every dot is added, so currentSelected overrides the first-dot focus set in
        // the loop. A position outside 0 until size leaves every dot unfocused.
        selectIndicator(indicatorContainer, currentSelected)
    }

    override fun selectIndicator(indicatorContainer: LinearLayout, selectedPosition: Int) {
        val childCount: Int = indicatorContainer.childCount
        if (childCount > 0) {
            // Every child is cast to PointIndicatorView. Only the child at selectedPosition ends
            // up focused, and all others are cleared.
            for (i in 0 until childCount) {
                (indicatorContainer.getChildAt(i) as PointIndicatorView).isFocus = i == selectedPosition
            }
        }
    }

    /**
     * 自定义指示器view
     */
    class PointIndicatorView(context: Context) : View(context) {

        /**
         * The setter calls invalidate so a change of focus redraws the dot on the next frame.
         */
        var isFocus = false
            set(value) {
                field = value
                invalidate()
            }
        private val colorFocus = Color.parseColor("#FFFFFF")
        private val colorUnFocus = Color.parseColor("#80000000")

        /**
         * One Paint is shared by both branches of onDraw, so each branch resets style and colour
         * before drawing instead of relying on what the last draw left.
         */
        private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorUnFocus
        }

        override fun onDraw(canvas: Canvas) {
            if (isFocus) {
                pointPaint.apply {
                    style = Paint.Style.FILL
                    color = colorFocus
                    isAntiAlias = true
                }
                canvas.drawCircle((width / 2f), (height / 2f), (width / 2f), pointPaint)
            } else {
                pointPaint.apply {
                    style = Paint.Style.FILL
                    color = colorUnFocus
                    isAntiAlias = true
                }
                canvas.drawCircle((width / 2f), (height / 2f), (width / 2f), pointPaint)
                // Unfocused dots get a second pass: the same circle outlined with a 0.5dp white
                // stroke over the translucent fill.
                pointPaint.color = ContextCompat.getColor(context, R.color.white)
                pointPaint.style = Paint.Style.STROKE
                pointPaint.strokeWidth = dp(0.5f)
                canvas.drawCircle((width / 2f), (height / 2f), (width / 2f), pointPaint)
            }
        }
    }

}
