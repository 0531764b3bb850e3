/*
 * formatPriceText fixes the symbol and amount sizes to the 10sp and 13sp resources and delegates
 * to applyPriceStyle, which callers can also use with other sizes.
 */
package com.quarinex.kwmoduleopenness.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarinex.component.util.StringUtil
import com.quarinex.kwmoduleopenness.R

/** 商品价格的文字样式：价格为分，显示为“¥”小字号加元（去掉末尾的 0）大字号，整体为给定颜色。 */
object ColorHelper {

    fun formatPriceText(context: Context, textView: TextView?, price: Float, colorRes: Int) {
        applyPriceStyle(context, textView, price, colorRes, R.dimen.text_size_10sp, R.dimen.text_size_13sp)
    }

    fun applyPriceStyle(context: Context, textView: TextView?, price: Float, colorRes: Int, symbolSizeRes: Int, priceSizeRes: Int) {
        // The Float is truncated toward zero before formatting, so 1999.9 is formatted as 1999.
        val text = SpannableString("¥" + StringUtil.formatPriceTrimmed(price.toInt()))
        // The first span covers only index 0, the ¥ sign. The second runs from 1 to the end, so
        // every character of the amount gets the larger size.
        text.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(symbolSizeRes)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(priceSizeRes)), 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A null textView turns both assignments into no-ops, though the styled text is still
        // built.
        textView?.setTextColor(ContextCompat.getColor(context, colorRes))
        textView?.text = text
    }
}
