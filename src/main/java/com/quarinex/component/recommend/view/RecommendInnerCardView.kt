package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarinex.component.R

/** A feed card: a long press lays its mask (find similar, not interested) over it, [showMask] takes it away. */
class RecommendInnerCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setOnLongClickListener {
            showMask(true)
            true
        }
    }

    fun showMask(show: Boolean) {
        findViewById<View>(R.id.fl_mask)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
