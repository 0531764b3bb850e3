/*
 * A compact page counter that shows the current and total page numbers as text and also moves a
 * ViewPager2 forward on a timer. The init block inflates the counter layout into this view, so the
 * lazily found TextViews exist on first use. setPageCount fills the total label and setPageScroll
 * fills the 1-based current label. Attaching to a window starts a coroutine that advances the
 * pager every timeInterval milliseconds, and detaching cancels it.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quarinex.kwmoduleopenness.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class OpenDotView : LinearLayout {

    /**
     * Set only by schedule(), which onAttachedToWindow calls before onDetachedFromWindow cancels
     * it.
     */
    private lateinit var job: Job
    private val tvOpenTotal: TextView? by lazy { findViewById<TextView>(R.id.open_total) }
    private val tvOpenCur: TextView? by lazy { findViewById<TextView>(R.id.open_current) }
    private var timeInterval: Long = 5000L
    private var viewPager: ViewPager2? = null
    private var pageCount: Int = 0
    private var selectedPosition: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.open_bg_dot)
        LayoutInflater.from(context).inflate(R.layout.open_item_banner_dot, this, true)
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    fun schedule() {
        // The context must be an AppCompatActivity, or this cast throws; the loop runs in that
        // activity's lifecycleScope.
        job = (context as AppCompatActivity).lifecycleScope.launchWhenCreated {
            // At most 10 * 60 * 1000 = 600000 ticks; timeInterval is read on each tick, so a later
            // setTimeInterval applies from the next delay.
            for (i in 0 until 10 * 60 * 1000) {
                delay(timeInterval)
                // With a 5000 ms interval, a pager on item 3 moves to item 4 after 5 s; if no
                // pager is set, nothing happens.
                viewPager?.currentItem = (viewPager?.currentItem ?: 0) + 1
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
        job.start()
    }

    fun setTimeInterval(time: Long) {
        this.timeInterval = time
    }

    fun setPageCount(count: Int) {
        this.pageCount = count
        tvOpenTotal?.text = "$pageCount"
    }

    fun setPageScroll(position: Int) {
        this.selectedPosition = position
        // The position is 0-based, so 0 shows "1".
        tvOpenCur?.text = "${selectedPosition + 1}"
    }
}
