/*
 * Draws a row of dot images, one per page, and gives the selected page a different drawable.
 * Spacing, the selected and default drawables, alignment and an auto-scroll flag come from the
 * OpenDotView styleable attributes in XML. setPageCount rebuilds all children and sets the row's
 * gravity. setPageScroll only swaps drawables on children that already exist, so it relies on an
 * earlier setPageCount with the same count.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.quarinex.kwmoduleopenness.R
import kotlinx.coroutines.Job

class OpenIndicatorView : LinearLayout {

    private var viewPager: ViewPager2? = null

    //循环时间间隔多少，5秒
    private var timeInterval: Long = 5000L

    // 和viewpager通信通过改变下标
    private var selectedPosition: Int = 0
    /**
     * setPageScroll walks this many children, so it must match the number of dots that
     * setPageCount built.
     */
    private var pageCount: Int = 0
    private lateinit var job: Job

    // 对外公开属性控制
    private var dotPadding: Float = 0f
    private var dotSelectImage: Drawable? = null
    private var dotsDefaultImage: Drawable? = null
    private var dotGravity : Int = 0
    private var isAutoScroll : Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.OpenDotView)
        this.dotPadding =
                typeArray.getDimension(R.styleable.OpenDotView_open_dot_default_padding, 30f)
        this.dotSelectImage = typeArray.getDrawable(R.styleable.OpenDotView_open_dot_select_img)
        this.dotsDefaultImage = typeArray.getDrawable(R.styleable.OpenDotView_open_dot_default_img)
        // Stored as a raw code that setPageCount compares with GRAVITY_LEFT and GRAVITY_RIGHT; any
        // other value centers the row.
        this.dotGravity = typeArray.getInt(R.styleable.OpenDotView_open_dot_gravity, Gravity.CENTER)
        this.isAutoScroll = typeArray.getBoolean(R.styleable.OpenDotView_open_dot_auto_scroll,false)
        typeArray.recycle()
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    fun schedule() {
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    fun setTimeInterval(time: Long) {
        this.timeInterval = time
    }

    fun setPageCount(count: Int) {
        this.pageCount = count
        // 个数确认之后就先清空圆点个数
        removeAllViews()
        if (pageCount > 0) {
            // 圆点需要实时改变，需要二次初始化个数
            for (i in 0 until pageCount) {
                val dotImageView = ImageView(context)
                val layoutParam = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Only dots after the first get a margin, so the spacing falls between dots: three
                // dots with padding 30 get margins 0, 30 and 30.
                if (i != 0) {
                    // 设置距离左边的位置
                    layoutParam.leftMargin = dotPadding.toInt()
                }
                dotImageView.layoutParams = layoutParam
                // Uses the position from any earlier setPageScroll, so the selection survives a
                // rebuild; if that position is at or past the new count, no dot is marked.
                if (i == selectedPosition) {
                    dotImageView.setImageDrawable(dotSelectImage)
                } else {
                    dotImageView.setImageDrawable(dotsDefaultImage)
                }
                addView(dotImageView)
            }
        }

        orientation = HORIZONTAL
        // 设置全局对齐方式
        var gravity: Int = Gravity.CENTER
        // Code 1 aligns the row to the start, code 2 to the end, and anything else keeps it
        // centered, always centered vertically.
        when (dotGravity) {
            GRAVITY_LEFT -> gravity = Gravity.START or Gravity.CENTER_VERTICAL
            GRAVITY_RIGHT -> gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        setGravity(gravity)
    }


    fun setPageScroll(position: Int) {
        this.selectedPosition = position
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                // Expects the child at each index to be an ImageView from setPageCount; a missing
                // child would make this cast fail.
                val dotImageView = getChildAt(i) as ImageView
                if (i == selectedPosition) {
                    dotImageView.setImageDrawable(dotSelectImage)
                } else {
                    dotImageView.setImageDrawable(dotsDefaultImage)
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
     */
    private fun dip2px(ctx: Context, dpValue: Float): Int {
        val scale = ctx.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    companion object{
        /**
         * Codes for the open_dot_gravity attribute.
         */
        private const val GRAVITY_LEFT = 1
        private const val GRAVITY_RIGHT = 2
    }
}
