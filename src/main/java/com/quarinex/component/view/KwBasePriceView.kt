/*
 * Rebuilds a row of price TextViews on every setPriceData call. Each view is measured before it is
 * added, so an optional width budget can end the row early.
 */
package com.quarinex.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.base.exts.setTextSpanColorAndSize
import com.quarinex.component.model.AggPriceModel
import com.quarinex.component.util.StringUtil

/**
 * A product's aggregated prices in a row: each price (fen) with its integer part drawn larger, then its label.
 * With [limitWidth], prices that would overflow [maxWidth] are left out.
 */
class KwBasePriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    @JvmOverloads
    fun setPriceData(
        prices: List<AggPriceModel>?, smallSize: Int = R.dimen.text_size_12sp, bigSize: Int = R.dimen.text_size_16sp,
        limitWidth: Boolean = false, maxWidth: Float = 0f
    ) {
        // Clearing first keeps repeated calls from stacking prices. A null or empty list leaves
        // the row empty.
        removeAllViews()
        var used = 0
        prices?.filterNotNull()?.forEach {
            // price is read as whole fen and formatted as yuan text. The text before the first dot
            // gets bigSize.
            val yuan = StringUtil.formatCents(it.price.toInt())
            val tv = TextView(context)
            tv.setTextSpanColorAndSize(context.getString(R.string.recommend_price_no_space, yuan), yuan.split(".")[0],
                R.color._FF397E, smallSize, R.color._FF397E, bigSize)
            if (!it.tagName.isNullOrEmpty()) {
                tv.append(" " + it.tagName)
            }
            // Measuring with UNSPECIFIED gives the text's natural width, regardless of the
            // parent's size.
            tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The first price is always added, even if it is wider than maxWidth. After that, one
            // overflow ends the row: with maxWidth 200 and views 120 and 90 wide, 210 exceeds 200,
            // so the row stops after the first price and never skips ahead to a narrower one.
            if (limitWidth && childCount > 0 && used + tv.measuredWidth > maxWidth) {
                return
            }
            used += tv.measuredWidth
            addView(tv)
        }
    }
}
