package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarinex.component.R

/**
 * A feed card: a long press on its content lays its mask (find similar, not interested) over it; a tap on the mask
 * or [showMask] (false) takes it away.
 */
class RecommendInnerCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        getChildAt(0)?.setOnLongClickListener {
            showMask(true)
            true
        }
        findViewById<View>(R.id.fl_mask)?.setOnClickListener { showMask(false) }
    }

    fun showMask(show: Boolean) {
        findViewById<View>(R.id.fl_mask)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
