package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A score as a row of stars, out of five. */
class KwCustomRatingbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setCount(count: Int) {
        val stars = count.coerceIn(0, 5)
        text = "★".repeat(stars) + "☆".repeat(5 - stars)
    }
}
