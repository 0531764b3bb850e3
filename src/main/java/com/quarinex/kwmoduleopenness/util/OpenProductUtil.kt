/*
 * setPriceText turns a cent price into a Float for ColorHelper with a fixed red.
 * setPromotionFlagViews rebuilds a flex row of promotion tags, measuring each tag's text before
 * adding it.
 */
package com.quarinex.kwmoduleopenness.util

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenSearchResponseBean

/** 分享赚商品行的价格与促销标签。 */
object OpenProductUtil {

    /** 价格（分）：“¥”小字号加元大字号，红色 */
    @JvmStatic
    fun setPriceText(context: Context, textView: TextView?, price: Int) {
        ColorHelper.formatPriceText(context, textView, price.toFloat(), R.color.open_FF233E)
    }

    /** 依次放入促销标签（p1，没有时 pmmark），放不下 maxWidth 时停止；黑金价为黑底金字 */
    fun setPromotionFlagViews(context: Context, flex: FlexboxLayout, promotions: List<OpenSearchResponseBean.Pminfo?>, maxWidth: Int) {
        // Old tags are removed first, so repeated binds replace the row instead of stacking onto
        // it.
        flex.removeAllViews()
        var width = 0f
        for (pminfo in promotions) {
            // A null entry gives null text and is skipped, just like an empty one.
            val text = pminfo?.let { if (TextUtils.isEmpty(it.p1)) it.pmmark else it.p1 }
            if (text.isNullOrEmpty()) continue
            val tag = LayoutInflater.from(context).inflate(R.layout.kwsearch_item_promotion_rdhy, flex, false) as TextView
            // The running width adds the text's pixel width plus a fixed 15dp allowance per tag.
            // With maxWidth 300 and a 40 px allowance, texts of 100 and 130 give 140 and then 310,
            // so only the first tag is added.
            width += tag.paint.measureText(text) + context.resources.getDimensionPixelOffset(R.dimen.search_15dp)
            // This is break, not continue: once one tag overflows, no later and possibly shorter
            // tag is tried, and the overflowing tag itself is never added.
            if (width > maxWidth) break
            tag.text = text
            // The black-gold style is chosen by comparing the text with a string resource, so the
            // match follows that resource's current translation.
            if (text == context.getString(R.string.open_search_black_gold_pay)) {
                tag.setBackgroundResource(R.drawable.promotion_black_shape)
                tag.setTextColor(ContextCompat.getColor(context, R.color._FFD588))
            } else {
                tag.setBackgroundResource(R.drawable.promotion_share_word_bg)
                tag.setTextColor(ContextCompat.getColor(context, R.color._FF233E))
            }
            flex.addView(tag)
            (tag.layoutParams as FlexboxLayout.LayoutParams).setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen.search_5dp), 0)
        }
    }
}
